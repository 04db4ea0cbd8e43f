/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.CustomNativeAd. Only the type is
 * used (a NativeAdLoaderCallback parameter); the stand-in never serves one.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class CustomNativeAd {
    private CustomNativeAd() {
    }
}
