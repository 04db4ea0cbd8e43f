/*
 * Passes a FragmentResultSupplier and a Boolean argument to one of two IntroFragment flag
 * handlers, chosen by kind, and returns that handler's result.
 */
package com.talrirel.battery.animation.main;

public final class IntroFragmentBooleanFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final FragmentResultSupplier supplier;

    public IntroFragmentBooleanFunction(FragmentResultSupplier fragmentResultSupplier, int kind) {
        this.kind = kind;
        this.supplier = fragmentResultSupplier;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxed before the switch, so a null argument throws NullPointerException for either
        // kind.
        boolean shown = ((Boolean) obj).booleanValue();
        switch (this.kind) {
            case 0:
                return IntroFragment.onNextResult(this.supplier, shown);
            default:
                return IntroFragment.onSkipResult(this.supplier, shown);
        }
    }
}
