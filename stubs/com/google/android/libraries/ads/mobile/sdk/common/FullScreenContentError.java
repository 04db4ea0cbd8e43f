/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.FullScreenContentError: why a
 * full-screen ad could not be shown.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import androidx.annotation.NonNull;

public final class FullScreenContentError {
    private final int code;
    private final String message;

    public FullScreenContentError(int code, @NonNull String message) {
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
}
