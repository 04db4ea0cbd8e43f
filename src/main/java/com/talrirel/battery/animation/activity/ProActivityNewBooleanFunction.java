/*
 * Adapts a Boolean-taking callback to one of two ProActivityNew handlers chosen by kind, unboxing
 * the argument first.
 */
package com.talrirel.battery.animation.activity;

public final class ProActivityNewBooleanFunction implements kotlin.jvm.functions.Function1 {
    // Selects which handler invoke() calls.
    public final int kind;
    public final ProActivityNew activity;

    public ProActivityNewBooleanFunction(ProActivityNew proActivityNew, int kind) {
        this.kind = kind;
        this.activity = proActivityNew;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean one. Any kind other than 0 routes to ProActivityNew.onBackResult.
        switch (this.kind) {
            case 0:
                return ProActivityNew.onPremiumStateChanged(this.activity, ((Boolean) obj).booleanValue());
            default:
                return ProActivityNew.onBackResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
