/*
 * Wraps one deferred call as a Callable so it can be submitted to an executor or task API. The
 * kind picks the target. The target object and the argument are stored untyped and cast only
 * inside call(), so a wrong pairing shows up as a ClassCastException when the task runs, not when
 * it is built.
 */
package androidx.media3.datasource;

import ads_mobile_sdk.cj0;
import ads_mobile_sdk.e6;
import ads_mobile_sdk.ni1;
import ads_mobile_sdk.ou2;
import ads_mobile_sdk.ps2;
import ads_mobile_sdk.ts2;
import ads_mobile_sdk.zw2;

import android.content.Context;
import android.net.Uri;

import shared.ProcessingException;
import shared.RequestException;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import animation.CompositionLoader;
import animation.CompositionTask;

public final class SwitchableCallable implements Callable {

    // Selects which target call() dispatches to.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Target and argument must match the types the chosen kind casts them to. For example, kind 1
     * needs a DataSourceBitmapLoader and a Uri.
     */
    public SwitchableCallable( int kind, Object target, Object argument ) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    /**
     * Reads the three fields into locals once, then dispatches. Any exception thrown by the chosen
     * target passes through to whoever runs the Callable.
     */
    @Override
    public final Object call() throws ProcessingException, RequestException, IOException {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            // Kinds 0 and 1 both use a DataSourceBitmapLoader; they differ only in the input, raw
            // bytes for kind 0 and a Uri to load for kind 1.
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) target, (byte[]) argument);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) target, (Uri) argument);
            case 2:
                return ((cj0) target).b(argument);
            case 3:
                return ((ni1) target).a((ou2) argument);
            case 4:
                return ((ps2) target).b((Context) argument);
            case 5:
                return ((ts2) target).c((Context) argument);
            case 6:
                return ((zw2) target).b((e6) argument);
            case 7:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) target, (CustomSignals) argument);
            case 8:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) target, (FirebaseRemoteConfigSettings) argument);
            case 9:
                return ConfigCacheClient.b((ConfigCacheClient) target, (ConfigContainer) argument);
            // Every kind above 9 lands here and treats the target as a LottieAnimationView and the
            // argument as an asset file name.
            default:
                String assetName = (String) argument;
                CompositionTask task;
                // When the view's j flag is set, the load gets a key built from the asset name, so
                // "anim.json" becomes "asset_anim.json". Otherwise the same load runs with a null
                // key.
                if (((LottieAnimationView) target).j) {
                    Context context = ((LottieAnimationView) target).getContext();
                    HashMap hashMap = CompositionLoader.cache;
                    task = CompositionLoader.load(context, assetName, "asset_" + assetName);
                } else {
                    task = CompositionLoader.load(((LottieAnimationView) target).getContext(), assetName, null);
                }
                return task;
        }
    }
}
