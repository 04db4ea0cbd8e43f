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
        // Kind 0 reaches onFirstClick and so on up to 5 for onSixthClick; 6 and every other value,
        // such as 12 or -1, reach onSeventhClick.
        switch (this.kind) {
            case 0:
                ProFragmentNew.onFirstClick(this.fragment, view);
                return;
            case 1:
                ProFragmentNew.onSecondClick(this.fragment, view);
                return;
            case 2:
                ProFragmentNew.onThirdClick(this.fragment, view);
                return;
            case 3:
                ProFragmentNew.onFourthClick(this.fragment, view);
                return;
            case 4:
                ProFragmentNew.onFifthClick(this.fragment, view);
                return;
            case 5:
                ProFragmentNew.onSixthClick(this.fragment, view);
                return;
            default:
                ProFragmentNew.onSeventhClick(this.fragment, view);
                return;
        }
    }
}
