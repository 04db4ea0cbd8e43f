/*
 * One click listener class serves seven ProActivityNew buttons. The kind value, fixed at
 * construction, picks which static ProActivityNew handler receives the activity and the clicked
 * view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ProActivityNewClickListener implements View.OnClickListener {
    // Selects which handler onClick() calls.
    public final int kind;
    public final ProActivityNew activity;

    public ProActivityNewClickListener(ProActivityNew proActivityNew, int kind) {
        this.kind = kind;
        this.activity = proActivityNew;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 5, including negative values, falls to the yearly plan handler. A
        // wrong kind never throws; it quietly picks that plan.
        switch (this.kind) {
            case 0:
                ProActivityNew.onCloseClick(this.activity, view);
                return;
            case 1:
                ProActivityNew.onContinueClick(this.activity, view);
                return;
            case 2:
                ProActivityNew.onPrivacyPolicyClick(this.activity, view);
                return;
            case 3:
                ProActivityNew.onTermsClick(this.activity, view);
                return;
            case 4:
                ProActivityNew.onRestoreClick(this.activity, view);
                return;
            case 5:
                ProActivityNew.onWeeklyPlanClick(this.activity, view);
                return;
            default:
                ProActivityNew.onYearlyPlanClick(this.activity, view);
                return;
        }
    }
}
