/*
 * Connects the consent form's dismissed listener to a consent-gathering completion listener. When
 * the form is dismissed, it hands the stored listener and the form error (or null) to
 * GoogleMobileAdsConsentManager.onConsentFormComplete.
 */
package com.talrirel.battery.animation.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentGatheringListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentGatheringListener(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        GoogleMobileAdsConsentManager.onConsentFormComplete(listener, formError);
    }
}
