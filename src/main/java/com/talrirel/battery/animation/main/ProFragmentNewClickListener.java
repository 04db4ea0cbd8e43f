/*
 * Routes clicks on seven ProFragmentNew views through one listener class, forwarding the clicked
 * view to the handler that the kind code picks.
 */
package com.talrirel.battery.animation.main;

import android.view.View;

public final class ProFragmentNewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so the same listener always calls the same handler.
     */
    public final int kind;
    public final ProFragmentNew fragment;

    public ProFragmentNewClickListener(ProFragmentNew proFragmentNew, int kind) {
        this.kind = kind;
        this.fragment = proFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reaches onCloseClick and so on up to 5 for onWeeklyClick; 6 and every other value,
        // such as 12 or -1, reach onYearlyClick.
        switch (this.kind) {
            case 0:
                ProFragmentNew.onCloseClick(this.fragment, view);
                return;
            case 1:
                ProFragmentNew.onContinueClick(this.fragment, view);
                return;
            case 2:
                ProFragmentNew.onPrivacyPolicyClick(this.fragment, view);
                return;
            case 3:
                ProFragmentNew.onTermsClick(this.fragment, view);
                return;
            case 4:
                ProFragmentNew.onRestoreClick(this.fragment, view);
                return;
            case 5:
                ProFragmentNew.onWeeklyClick(this.fragment, view);
                return;
            default:
                ProFragmentNew.onYearlyClick(this.fragment, view);
                return;
        }
    }
}
