/*
 * Packs three unrelated deferred calls, each needing two objects and a flag, into one no-argument
 * callback. Each constructor fixes the kind and fills c, d and b in a fixed layout. invoke() casts
 * them back according to that kind, so the fields' meaning depends entirely on which constructor
 * built the instance.
 */
package androidx.navigation;

import android.app.Activity;

import com.talrirel.battery.animation.ads.AdManagerNew$continueWithInterstitialAd$1;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class FlaggedPairSupplier implements kotlin.jvm.functions.Function0 {

    // Set by each constructor to select the branch in invoke().
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;

    /**
     * Kind 0 stores the navigator state in c, the back-stack entry in d and the flag in b.
     */
    public FlaggedPairSupplier( NavController.NavControllerNavigatorState state, NavBackStackEntry navBackStackEntry, boolean z ) {

        a = 0;

        c = state;
        d = navBackStackEntry;
        b = z;
    }

    /**
     * Kind 1 takes the flag first in its parameter list, but it still ends up in b, with the
     * function in c and the activity in d.
     */
    public FlaggedPairSupplier( boolean z, kotlin.jvm.functions.Function1 callback, Activity activity ) {

        a = 1;

        c = callback;
        d = activity;
        b = z;
    }

    /**
     * Kind 2 keeps the reader runnable in c and the HTTP/2 settings in d, and the flag sits
     * between them in the parameter list.
     */
    public FlaggedPairSupplier( Http2Connection.ReaderRunnable readerRunnable, boolean z, Settings settings ) {

        a = 2;

        c = readerRunnable;
        d = settings;
        b = z;
    }

    /**
     * The casts match the constructor that set the kind. The flag is always passed as the middle
     * argument, except for kind 1, where it comes first.
     */
    @Override
    public final Object invoke() {
        switch( a ) {
            case 0:
                return NavController.NavControllerNavigatorState.b(
                    (NavController.NavControllerNavigatorState) c, (NavBackStackEntry) d, b );
            case 1:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) c;
                Activity activity = (Activity) d;
                return AdManagerNew$continueWithInterstitialAd$1.handleDismissResult(b, callback, activity);
            default:
                Http2Connection.ReaderRunnable readerRunnable = (Http2Connection.ReaderRunnable) c;
                Settings settings = (Settings) d;
                return Http2Connection.ReaderRunnable.d( readerRunnable, b, settings );
        }
    }
}
