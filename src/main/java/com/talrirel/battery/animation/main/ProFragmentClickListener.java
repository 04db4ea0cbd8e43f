/*
 * Maps clicks on ProFragment views to seven static handlers through one listener class; the kind
 * fixed at construction decides which handler receives the clicked view.
 */
package com.talrirel.battery.animation.main;

import android.view.View;

public final class ProFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ProFragment fragment;

    public ProFragmentClickListener(ProFragment proFragment, int kind) {
        this.kind = kind;
        this.fragment = proFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 choose the first six handlers in order; 6 and any other value, including
        // negatives, fall to onTermsClick, so no kind goes unhandled.
        switch (this.kind) {
            case 0:
                ProFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                ProFragment.onContinueClick(this.fragment, view);
                return;
            case 2:
                ProFragment.onWeeklyClick(this.fragment, view);
                return;
            case 3:
                ProFragment.onYearlyClick(this.fragment, view);
                return;
            case 4:
                ProFragment.onLifetimeClick(this.fragment, view);
                return;
            case 5:
                ProFragment.onPrivacyPolicyClick(this.fragment, view);
                return;
            default:
                ProFragment.onTermsClick(this.fragment, view);
                return;
        }
    }
}
