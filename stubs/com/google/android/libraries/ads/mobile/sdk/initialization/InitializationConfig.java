/*
 * Stand-in for the Google Mobile Ads next-gen SDK's initialization.InitializationConfig: the
 * application id the SDK starts with.
 */
package com.google.android.libraries.ads.mobile.sdk.initialization;

import androidx.annotation.NonNull;

public final class InitializationConfig {
    private final String applicationId;

    private InitializationConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final class Builder {
        private final String applicationId;

        public Builder(@NonNull String applicationId) {
            this.applicationId = applicationId;
        }

        @NonNull
        public InitializationConfig build() {
            return new InitializationConfig(applicationId);
        }
    }
}
