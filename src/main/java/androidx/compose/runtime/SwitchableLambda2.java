/*
 * Captures up to two objects and an index, then on invoke(composer, changed) forwards them to one
 * composable body chosen by kind. Kinds 0 to 2 go to CompositionLocalKt.a, c and b with a
 * ProvidedValue, a ProvidedValue array or a CompositionLocalContext plus content. Kind 3 goes to
 * ComposableLambdaImpl.o, and anything else goes to ComposableLambdaNImpl.a.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;

public final class SwitchableLambda2 implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    public final int index;

    public final int kind;

    public SwitchableLambda2(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Fixes kind at 4, which falls to the default branch, so first must be an Object array and
     * second a ComposableLambdaNImpl.
     */
    public SwitchableLambda2(Object[] first, int index, ComposableLambdaNImpl second) {
        this.kind = 4;

        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object object;

        switch (kind) {
            case 0:
                object = CompositionLocalKt.a((ProvidedValue)first, (kotlin.jvm.functions.Function2)second, index, (Composer)p1, (Integer)p2);
                break;
            case 1:
                object = CompositionLocalKt.c((ProvidedValue[])first, (kotlin.jvm.functions.Function2)second, index, (Composer)p1, (Integer)p2);
                break;
            case 2:
                object = CompositionLocalKt.b((CompositionLocalContext)first, (kotlin.jvm.functions.Function2)second, index, (Composer) p1, (Integer)p2);
                break;
            case 3:
                object = ComposableLambdaImpl.o((ComposableLambdaImpl)first, second, index, (Composer)p1, (Integer)p2);
                break;
            default:
                object = ComposableLambdaNImpl.a((Object[])first, index, (ComposableLambdaNImpl)second,(Composer)p1, (Integer)p2);

        }
        return object;
    }
}
