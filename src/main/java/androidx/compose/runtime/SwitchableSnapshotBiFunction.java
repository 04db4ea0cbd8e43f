/*
 * Binds one target to a two-argument call picked by kind: 0 passes a Recomposer and 1 an h, each
 * with a Set and a Snapshot. Any other kind passes a RememberManager to ComposerKt.a.
 */
package androidx.compose.runtime;

import F3.h;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

public final class SwitchableSnapshotBiFunction implements kotlin.jvm.functions.Function2 {
    public final Object target;
    public final int kind;

    public SwitchableSnapshotBiFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object invariants, Object snapshot) {
        Object object;
        switch (kind) {
            case 0:
                object = Recomposer$recompositionRunner$2.c((Recomposer) target, (Set) invariants, (Snapshot) snapshot);
                break;
            case 1:
                object = SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((h) target, (Set) invariants, (Snapshot) snapshot);
                break;
            default:
                object = ComposerKt.a((RememberManager) target, (Integer) invariants, snapshot);
        }
        return object;
    }

}
