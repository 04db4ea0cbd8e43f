/*
 * A no-argument callback that runs one of four VipPaywallActivity actions and returns that
 * action's result.
 */
package com.talrirel.battery.animation.activity;

public final class VipSupplier
implements kotlin.jvm.functions.Function0 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final VipPaywallActivity activity;

    public VipSupplier(VipPaywallActivity vipPaywallActivity, int action) {
        this.action = action;
        this.activity = vipPaywallActivity;
    }

    @Override
    public final Object invoke() {
        // Action 0 falls through to readSource, 1 starts the pending purchase and 2 opens the
        // terms; any other value opens the privacy policy.
        switch (this.action) {
            default: {
                return VipPaywallActivity.openPrivacyPolicy(this.activity);
            }
            case 2: {
                return VipPaywallActivity.openTermsOfService(this.activity);
            }
            case 1: {
                return VipPaywallActivity.startPendingPurchase(this.activity);
            }
            case 0: 
        }
        return VipPaywallActivity.readSource(this.activity);
    }
}
