/*
 * Requests update info asynchronously through UpdateService's ServiceClient, and starts the update
 * intent an AppUpdateInfo carries on an Activity. requestUpdateInfo chains two UpdateTask objects
 * that share one ResultSource, posts the outer one to the client's handler, and returns the
 * pending result at once.
 */
package app.update;

import app.error.UpdateException;
import app.result.AsyncResult;
import app.result.ResultSource;
import app.service.Logger;
import app.service.ServiceClient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppUpdateManager implements FragmentClickListener {

    public final UpdateService manager;
    public final Context context;

    public AppUpdateManager(UpdateService manager, Context context) {
        new Handler(Looper.getMainLooper());
        this.manager = manager;
        this.context = context;
    }

    public final AsyncResult requestUpdateInfo() {
        String packageName = this.context.getPackageName();
        UpdateService manager = this.manager;
        ServiceClient service = manager.client;
        Logger logger = UpdateService.logger;
        // With no client the call fails fast. Error code -9 is logged only when error-level (6)
        // logging is enabled for the tag, and a result that has already failed is returned.
        if (service == null) {
            Object[] args = {-9};
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", args));
            }
            return ResultFactory.forError(new UpdateException(-9));
        }
        logger.info("requestUpdateInfo(%s)", packageName);
        ResultSource completer = new ResultSource();
        // The inner task makes the remote call. The outer one, posted to the client's handler,
        // registers the completer and binds before running it.
        UpdateTask task = new UpdateTask(manager, completer, packageName, completer);
        UpdateTask postTask = new UpdateTask(service, completer, completer, task);
        service.getHandler().post(postTask);
        // Returned before the remote call runs; it completes later through the shared completer.
        return completer.result;
    }

    public final boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int updateType, Activity activity) {
        try {
            UpdateOptions options = UpdateOptions.of(updateType);
            // Because of flowStarted, each AppUpdateInfo launches at most once, and a second call
            // returns false.
            if (activity == null || appUpdateInfo.getUpdateIntent(options) == null || appUpdateInfo.flowStarted) {
                return false;
            }
            // Set before the launch, so it stays true even if startIntentSenderForResult throws.
            appUpdateInfo.flowStarted = true;
            activity.startIntentSenderForResult(appUpdateInfo.getUpdateIntent(options).getIntentSender(), 101, null, 0, 0, 0, null);
            return true;
        } catch (Throwable thrown) {
            // The helper always throws; the throw here only gives the compiler a way out of the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IntentSender.SendIntentException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
