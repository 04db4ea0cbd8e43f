/*
 * Packs a deferred call into one Runnable. kind picks the operation that run performs, target is
 * the receiver or first argument, and argument is the second. Both objects are cast to the types
 * that kind expects, so a mismatched pair only fails with ClassCastException once run executes.
 * Kinds 0 to 28 each map to a single call. Every other value, including negatives, reaches the
 * default observer branch.
 */
package app.tasks;

import app.core.UnitResult;
import app.deferred.DeferredTask;
import app.dispatch.Dispatcher;
import app.event.Event;
import app.flow.BaseSink;
import app.flow.Element;
import app.queue.TaskQueue;

import ads_mobile_sdk.dp1;
import ads_mobile_sdk.ja2;
import ads_mobile_sdk.ps2;
import ads_mobile_sdk.r33;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartupException;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;
import androidx.webkit.internal.WebViewStartupResultImpl;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.esotericsoftware.spine.android.SpineView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the switch branch in run; nothing checks its range at construction.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int k = kind;
        Object arg = argument;
        Object tgt = target;

        switch (k) {
            case 1:
                ((Dispatcher) tgt).dispatch((Event) arg);
                return;

            case 0:
                // Applies the locale first and only then notifies listeners when pendingNotify was
                // set, so the after-change callbacks see the new locale.
                FragmentCallback callback = (FragmentCallback) tgt;
                app.locale.LocaleSetting locale = (app.locale.LocaleSetting) arg;
                callback.applyLocale(locale);

                if (callback.pendingNotify) {
                    // listeners is cast to ArrayList at runtime, so any other list type throws
                    // ClassCastException here.
                    for (LocaleChangeListener l : (ArrayList<LocaleChangeListener>) callback.listeners) {
                        l.onAfterLocaleChanged();
                    }
                    // Cleared only after every listener returns. If one throws, the flag stays set
                    // and the next locale task notifies again.
                    callback.pendingNotify = false;
                }
              break;

            case 2:
                SpineView spineView = (SpineView) tgt;
                // Checked before setSkeletonDrawable runs. With l null, the loaded skeleton is
                // dropped and the IllegalStateException reaches whatever runs this task.
                if (spineView.l == null) {
                    throw new IllegalStateException(
                            "SpineController became null before initialization. Ensure setController(...) is called and not cleared until loading completes.");
                }
                spineView.setSkeletonDrawable((app.spine.LoadedSkeleton) arg);
                return;

            // UnitResult.INSTANCE fills the second parameter, so the element is the only real
            // payload.
            case 3:
                ((BaseSink) tgt).send((Element) arg, UnitResult.INSTANCE);
                return;

            case 4:
                ((TaskQueue) tgt).enqueue((DeferredTask) arg);
                return;

            // false is jobFinished's wantsReschedule flag, so the finished job is not rescheduled.
            case 5:
                int flag = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) tgt).jobFinished((JobParameters) arg, false);
                return;

            case 6:
                // Cases 6 to 25 forward the pair to a static helper on the named library class,
                // casting target and argument to that helper's parameter types.
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) tgt, (Uri) arg);
                return;

            case 7:
                ViewTransition.a((ViewTransition) tgt, (View[]) arg);
                return;

            case 8:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) tgt, (Typeface) arg);
                return;

            case 9:
                SimpleBasePlayer.d((SimpleBasePlayer) tgt, (ListenableFuture) arg);
                return;

            case 10:
                // Here the target is a Context rather than the owning object. Argument order also
                // varies by case; in 19, 25 and 28 the first parameter is not an instance of the
                // class being called.
                AudioManagerCompat.a((Context) tgt, (ConditionVariable) arg);
                return;

            case 11:
                // Cases 11 to 15 each route one media metrics event type to a separate static
                // method on the same listener.
                MediaMetricsListener.d((MediaMetricsListener) tgt, (TrackChangeEvent) arg);
                return;

            case 12:
                MediaMetricsListener.c((MediaMetricsListener) tgt, (NetworkEvent) arg);
                return;

            case 13:
                MediaMetricsListener.a((MediaMetricsListener) tgt, (PlaybackErrorEvent) arg);
                return;

            case 14:
                MediaMetricsListener.b((MediaMetricsListener) tgt, (PlaybackMetrics) arg);
                return;

            case 15:
                MediaMetricsListener.e((MediaMetricsListener) tgt, (PlaybackStateEvent) arg);
                return;

            case 16:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) tgt, (SurfaceTexture) arg);
                return;

            case 17:
                PlayerView.a((PlayerView) tgt, (Bitmap) arg);
                return;

            case 18:
                MultiInstanceInvalidationClient$callback$1.l((MultiInstanceInvalidationClient) tgt, (String[]) arg);
                return;

            case 19:
                TransactionExecutor.a((Runnable) tgt, (TransactionExecutor) arg);
                return;

            case 20:
                WebViewProviderFactoryAdapter.a((WebViewOutcomeReceiver) tgt, (WebViewStartupException) arg);
                return;

            case 21:
                WebViewProviderFactoryAdapter.d((WebViewOutcomeReceiver) tgt, (WebViewStartupResultImpl) arg);
                return;

            case 22:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) tgt, (ArrayList) arg);
                return;

            case 23:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) tgt, (WindowLayoutInfo) arg);
                return;

            case 24:
                TimeLimiter.a((TimeLimiter) tgt, (StartStopToken) arg);
                return;

            case 25:
                ConstraintTracker.a((List) tgt, (ConstraintTracker) arg);
                return;

            case 26:
                // Cases 26 to 28 pass the pair through unchanged. Kind 28 takes an Integer as the
                // target and the Runnable as the argument.
                dp1.a((dp1) tgt, (String) arg);
                return;

            case 27:
                ((ps2) tgt).b((ja2) arg);
                return;

            case 28:
                r33.a((Integer) tgt, (Runnable) arg);
                return;

            default:
                // Exceptions from onRequestFinished are logged and go no further than run. Errors
                // are not caught and propagate to the caller.
                RequestFinishedListener observer = (RequestFinishedListener) tgt;
                FinishedRequest task = (FinishedRequest) arg;
                try {
                    observer.onRequestFinished(task);
                } catch (Exception ex) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", ex);
                }
        }
    }
}
