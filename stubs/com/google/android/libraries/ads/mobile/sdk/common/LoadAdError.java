/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.LoadAdError: why a load failed.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import androidx.annotation.NonNull;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
