/*
 * Binds one target and, on each single-argument invoke, passes it with the argument to the call
 * that kind selects. These calls cover movable content, snapshot flows, composer and recomposer
 * callbacks, and the typed snapshot state holders. Kinds 0 to 9 each have their own branch. Kinds
 * 10 and above, or any negative kind, go to SnapshotMutableStateImpl.a with the argument untyped.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

public final class SwitchableFunction1 implements kotlin.jvm.functions.Function1 {
    public final Object target;

    public final int kind;

    public SwitchableFunction1(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public Object invoke(Object obj) {
        Object object;

        switch (kind) {
            case 0:
                object = NestedContentMap.a((MovableContentStateReference)target, (NestedMovableContent)obj);
                break;
            case 1:
                object = SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.d((MutableScatterSet)target, obj);
                break;
            case 2:
                object = ComposerImpl.c(target, obj);
                break;
            case 3:
                object = MovableContentState.a((MovableContentState) target, (MovableContentStateReference)obj);
                break;
            case 4:
                object = Recomposer.a((ControlledComposition) target, obj);
                break;
            case 5:
                object = Recomposer.g((Recomposer)target, (Throwable)obj);
                break;
            // Kinds 6 to 9 cast the argument to the boxed Double, Float, Integer or Long that
            // matches the state type. A null argument passes the cast, while a value of another
            // box type throws ClassCastException.
            case 6:
                object = SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) target, (Double)obj);
                break;
            case 7:
                object = SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl)target, (Float)obj);
                break;
            case 8:
                object = SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl)target, (Integer)obj);
                break;
            case 9:
                object = SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl)target, (Long)obj);
                break;
            default:
                object = SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) target, obj);

        }
        return object;
    }
}
