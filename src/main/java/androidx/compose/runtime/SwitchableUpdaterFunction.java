/*
 * Wraps a target of type c and, on invoke(p1, p2), forwards target, p1 and p2 (cast to A_2) to
 * Updater.a for kind 0 or Updater.b for any other kind. A p2 of another type throws
 * ClassCastException.
 */
package androidx.compose.runtime;

import c3.A_2;

import q3.c;

public final class SwitchableUpdaterFunction implements q3.e {
    public final c target;

    public final int kind;

    public SwitchableUpdaterFunction(c target, int kind) {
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
