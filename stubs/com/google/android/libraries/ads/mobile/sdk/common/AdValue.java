/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.AdValue, the argument of onAdPaid.
 * The stand-in earns nothing, so it never reports a paid event and never builds one.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
    private AdValue() {
    }
}
