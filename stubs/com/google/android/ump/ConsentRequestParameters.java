/*
 * Stand-in for the UMP consent SDK's ConsentRequestParameters: what a consent-information update
 * is asked with.
 */
package com.google.android.ump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConsentRequestParameters {
    /**
     * Private with no getter, so these debug settings change nothing in this stub, unlike the UMP
     * SDK, where they can force a test geography.
     */
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
        this.consentDebugSettings = consentDebugSettings;
    }

    public static final class Builder {
        private ConsentDebugSettings consentDebugSettings;

        @NonNull
        public Builder setConsentDebugSettings(@Nullable ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        @NonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(consentDebugSettings);
        }
    }
}
