/*
 * Connects the H1.c interface to a consent-gathering completion listener. When a is called with an
 * H1.h value, it hands the stored listener and that value to
 * GoogleMobileAdsConsentManager.onConsentFormComplete.
 */
package com.talrirel.battery.animation.ads;

public final class ConsentGatheringListener implements H1.c {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentGatheringListener(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }

    public void a(H1.h consentForm) {
        GoogleMobileAdsConsentManager.onConsentFormComplete(listener, consentForm);
    }
}
