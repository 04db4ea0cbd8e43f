/*
 * Stand-in for the Google Mobile Ads next-gen SDK's initialization.InitializationStatus: the
 * state after initialization, handed to OnAdapterInitializationCompleteListener. The stand-in has
 * no mediation adapters to report on.
 */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
    public InitializationStatus() {
    }
}
