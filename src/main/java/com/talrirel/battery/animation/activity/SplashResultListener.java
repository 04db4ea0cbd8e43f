/*
 * Lets one object answer both a task-completion callback and a Play Billing purchase query for
 * SplashActivity. Each result is forwarded, with the activity, to a static SplashActivity method;
 * the object keeps no state.
 */
package com.talrirel.battery.animation.activity;

public final class SplashResultListener implements com.google.android.gms.tasks.OnCompleteListener, com.android.billingclient.api.PurchasesResponseListener {
    public final SplashActivity activity;

    public SplashResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task result) {
        SplashActivity.onTaskComplete(this.activity, result);
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, java.util.List purchases) {
        SplashActivity.onPurchasesQueried(this.activity, result, purchases);
    }
}
