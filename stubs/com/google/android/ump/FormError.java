/*
 * Stand-in for the UMP consent SDK's FormError (the SDK is not served by the registry): why a
 * consent step failed.
 */
package com.google.android.ump;

import androidx.annotation.NonNull;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, @NonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static final class ErrorCode {
        /** A call made in a state where it cannot act, such as a form that is not required. */
        public static final int INVALID_OPERATION = 3;

        private ErrorCode() {
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
