/*
 * Supplies a value picked by kind: kind 0 returns
 * ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a(), and every other kind returns
 * ComputedProvidableCompositionLocal.a().
 */
package androidx.compose.runtime;

public final class SwitchableSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public SwitchableSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
