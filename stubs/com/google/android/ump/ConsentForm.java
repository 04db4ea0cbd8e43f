/*
 * Stand-in for the UMP consent SDK's ConsentForm. The stand-in never shows a form; only the
 * dismissed listener is used.
 */
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
