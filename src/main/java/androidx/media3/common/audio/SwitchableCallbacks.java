/*
 * Lets one small class stand in for many single-method callback interfaces from media, Firebase,
 * Glide, WorkManager and Gson. Each instance is built with an int kind, and each interface method
 * reads that kind to forward its arguments to one fixed static target. Methods with a single
 * target ignore the kind. Unlisted kinds fall through to each switch's default branch, so every
 * kind lands somewhere. The argument is then cast to that branch's type, and a mismatch throws
 * ClassCastException at call time.
 */
package androidx.media3.common.audio;

import tasks.CompletionResult;
import tasks.FragmentClickListener;
import tasks.ResultTransformer;
import tasks.OnCompleteListener;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import shared.ValueCallback;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SwitchableCallbacks implements DefaultGainProvider.FadeProvider, CacheKeyFactory, ListenerSet.Event, BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, CallbackToFutureAdapter.Resolver, Function, ValueCallback, GlideSuppliers.GlideSupplier, LibraryVersionComponent.VersionExtractor, OnCompleteListener, callbacks.ObjectCallback, FragmentClickListener, ResultTransformer, ObjectConstructor {

    // Selects which branch each callback dispatches to.
    public final int a;

    /**
     * The kind is fixed for the object's life; the same instance gives the same routing on every
     * call, so callers pick the number that matches the interface they hand this object to.
     */
    public SwitchableCallbacks( int kind ) {
        this.a = kind;
    }

    /**
     * Kind 13 casts the input to a List and kind 21 to a CrashlyticsReport; every other kind, for
     * example 0, treats the input as a MessagingClientEventExtension and returns its serialized
     * bytes.
     */
    @Override
    public Object apply( Object anObject ) {
        switch( a ) {
            case 13:
                return WorkSpec.a( (List) anObject );
            case 21:
                return DataTransportCrashlyticsReportSender.a( (CrashlyticsReport) anObject );
            default:
                return ( (MessagingClientEventExtension) anObject ).toByteArray();
        }
    }

    /**
     * Only kind 22 takes the d route; any other kind, including unused numbers, goes to c with the
     * same result object.
     */
    @Override
    public Object handle( CompletionResult aCompletionResult ) {
        switch( a ) {
            case 22:
                return FcmBroadcastProcessor.d( aCompletionResult );
            default:
                return FcmBroadcastProcessor.c( aCompletionResult );
        }
    }

    /**
     * Ignores the kind; both time arguments are forwarded unchanged and the returned factor is
     * passed straight back.
     */
    @Override
    public float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.a(j, j2);
    }

    /**
     * ListenerSet calls this once for each registered listener, so one instance broadcasts a
     * single event type. Kinds 2 through 5 expect AudioOutput.Listener objects.
     */
    @Override
    public void invoke(Object obj) {
        switch (a) {
            case 2:
                ((AudioOutput.Listener) obj).onUnderrun();
                return;
            case 3:
                ((AudioOutput.Listener) obj).onReleased();
                return;
            case 4:
                ((AudioOutput.Listener) obj).onOffloadDataRequest();
                return;
            case 5:
                ((AudioOutput.Listener) obj).onOffloadPresentationEnded();
                return;
            // Any kind outside 2–5 casts the listener to AudioOutputProvider.Listener, so a kind
            // meant for the other listener type fails with ClassCastException.
            default:
                ((AudioOutputProvider.Listener) obj).onFormatSupportChanged();
                return;
        }
    }

    /**
     * Builds a new, empty collection on every call, so each result is never shared with an earlier
     * one. Kind 28 gives an ArrayList; any other kind gives a ConcurrentHashMap.
     */
    @Override
    public Object construct() {
        switch( a ) {
            case 28:
                return new ArrayList();
            default:
                return new ConcurrentHashMap();
        }
    }

    /**
     * Kinds 25 and the default both take a FetchResponse but reach different FirebaseRemoteConfig
     * methods; only kind 26 expects a ConfigContainer.
     */
    @Override
    public CompletionResult then( Object anObject ) {
        switch( a ) {
            case 25:
                return FirebaseRemoteConfig.g( (ConfigFetchHandler.FetchResponse) anObject );
            case 26:
                return FirebaseRemoteConfig.d( (ConfigContainer) anObject );
            default:
                return FirebaseRemoteConfig.f( (ConfigFetchHandler.FetchResponse) anObject );
        }
    }

    /**
     * Ignores the kind and makes a fresh call to the supplier target on every get, so nothing is
     * stored here between calls.
     */
    @Override
    public Object get() {
        return GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a();
    }

    /**
     * The key comes wholly from the shared static on CacheKeyFactory; this object adds nothing to
     * it.
     */
    @Override
    public String buildCacheKey( DataSpec aDataSpec ) {
        return CacheKeyFactory.a( aDataSpec );
    }

    /**
     * The five ints pass through in order. Kind 10 routes to the ID3 check and every other kind
     * routes to the MP3 extractor's check.
     */
    @Override
    public boolean evaluate( int i, int i2, int i3, int i4, int i5 ) {
        switch( a ) {
            case 10:
                return Id3Decoder.a( i, i2, i3, i4, i5 );
            default:
                return Mp3Extractor.c( i, i2, i3, i4, i5 );
        }
    }

    /**
     * Whatever the target returns is handed back to CallbackToFutureAdapter as its debug tag.
     */
    @Override
    public Object attachCompleter( CallbackToFutureAdapter.Completer aCompleter ) {
        return ListenableWorker.a( aCompleter );
    }

    /**
     * Every failure, whatever the kind, goes to the same Crashlytics handler.
     */
    @Override
    public void onFailure( Exception anException ) {
        FirebaseCrashlytics.a( anException );
    }

    /**
     * The cast to Context comes before the switch, so a non-Context argument fails for every kind.
     * Kinds 16–18 pick the c, b and d extractors; all others use a.
     */
    @Override
    public String extract( Object anObject ) {
        int kind = this.a;
        Context context = (Context) anObject;
        switch( kind ) {
            case 16:
                return FirebaseCommonRegistrar.c( context );
            case 17:
                return FirebaseCommonRegistrar.b( context );
            case 18:
                return FirebaseCommonRegistrar.d( context );
            default:
                return FirebaseCommonRegistrar.a( context );
        }
    }

    /**
     * Kind 8 supplies one reflective constructor and any other kind supplies the other; no
     * instance is created here.
     */
    @Override
    public Constructor getConstructor() {
        switch( a ) {
            case 8:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    /**
     * Both formats go to the static merger in the order received, and the kind plays no part.
     */
    @Override
    public Format merge( Format aFormat, Format aFormat2 ) {
        return BundledChunkExtractor.ManifestFormatMerger.b( aFormat, aFormat2 );
    }
}
