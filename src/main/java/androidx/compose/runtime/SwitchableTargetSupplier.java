/*
 * Binds a target to a zero-argument call picked by kind. Kinds 0 and 1 pass it as a ComposerImpl
 * to d or b, and any other kind passes it as a Recomposer to Recomposer.d. A target of the wrong
 * type fails with ClassCastException only at invoke.
 */
package androidx.compose.runtime;

public final class SwitchableTargetSupplier implements kotlin.jvm.functions.Function0 {
    public final Object target;

    public final int kind;

    public SwitchableTargetSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object object;
        switch (kind) {
            case 0:
                object = ComposerImpl.d((ComposerImpl) target);
                break;
            case 1:
                object = ComposerImpl.b((ComposerImpl) target);
                break;
            default:
                object = Recomposer.d((Recomposer) target);
        }
        return object;
    }
}
