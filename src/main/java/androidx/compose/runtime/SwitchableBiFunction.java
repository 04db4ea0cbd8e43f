/*
 * Holds two fixed objects and, on each two-argument invoke, forwards them with the call's
 * arguments. Kind 0 goes to ComposerKt.b as a RememberManager, a SlotWriter and an Integer first
 * argument. Any other kind goes to SerializableSaverKt.b with a SavedStateConfiguration and a
 * SaverScope. Casts happen on every call, so mismatched types only fail when invoked.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.savedstate.serialization.SavedStateConfiguration;

public final class SwitchableBiFunction implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;

    public final int kind;

    public SwitchableBiFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object object;
        switch (kind) {
            case 0:
                object = ComposerKt.b((RememberManager) first, (SlotWriter) second, (Integer) p1, p2);
                break;
            default:
                object = SerializableSaverKt.b((O3.b_2)first, (SavedStateConfiguration) second, (SaverScope) p1, p2);
        }
        return object;
    }
}
