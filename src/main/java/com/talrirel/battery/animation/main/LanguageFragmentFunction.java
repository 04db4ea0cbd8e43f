/*
 * Routes a one-argument invoke to LanguageFragment: kind 0 treats the argument as the chosen
 * Language, and any other kind treats it as an OnBackPressedCallback.
 */
package com.talrirel.battery.animation.main;

import androidx.activity.OnBackPressedCallback;

import com.talrirel.battery.animation.model.Language;

public final class LanguageFragmentFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LanguageFragment fragment;

    public LanguageFragmentFunction(LanguageFragment languageFragment, int kind) {
        this.kind = kind;
        this.fragment = languageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Passing the wrong argument type for the kind throws ClassCastException at this
                // cast or the one below.
                return LanguageFragment.onLanguageSelected(this.fragment, (Language) obj);
            default:
                return LanguageFragment.handleBackPressed(this.fragment, (OnBackPressedCallback) obj);
        }
    }
}
