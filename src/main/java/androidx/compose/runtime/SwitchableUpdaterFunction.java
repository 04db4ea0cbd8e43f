/*
 * Wraps a Function1 target and, on invoke(p1, p2), forwards target, p1 and p2 (cast to A_2) to
 * Updater.a for kind 0 or Updater.b for any other kind. A p2 of another type throws
 * ClassCastException.
 */
package androidx.compose.runtime;

import c3.A_2;

import kotlin.jvm.functions.Function1;

public final class SwitchableUpdaterFunction implements kotlin.jvm.functions.Function2 {
    public final Function1 target;

    public final int kind;

    public SwitchableUpdaterFunction(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object object;
        switch (kind) {
            case 0:
                object = Updater.a(target, p1, (A_2) p2);
                break;
            default:
                object = Updater.b(target, p1, (A_2) p2);
        }
        return object;
    }
}
