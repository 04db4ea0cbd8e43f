/*
 * Binds a LanguageFragment and a FrameLayout so that a later no-argument invoke can call one of
 * two layout builders with both, chosen by kind.
 */
package com.talrirel.battery.animation.main;

import android.widget.FrameLayout;

public final class LanguageFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LanguageFragment fragment;
    public final FrameLayout layout;

    public LanguageFragmentSupplier(LanguageFragment languageFragment, FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.fragment = languageFragment;
        this.layout = frameLayout;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls showAdContainer; any other value calls hideAdContainer with the same
        // fragment and layout.
        switch (this.kind) {
            case 0:
                return LanguageFragment.showAdContainer(this.fragment, this.layout);
            default:
                return LanguageFragment.hideAdContainer(this.fragment, this.layout);
        }
    }
}
