/*
 * Adapts a per-name argument check on a stored Bundle into a one-argument function returning a
 * boxed Boolean, usable as a predicate over argument names.
 */
package androidx.navigation;

import android.os.Bundle;

import androidx.navigation.internal.NavDestinationImpl;

public final class ArgumentCheckFunction implements kotlin.jvm.functions.Function1 {

    // Selects which argument check invoke() runs.
    public final int a;
    public final Bundle b;

    public ArgumentCheckFunction( int i, Bundle bundle ) {
        this.a = i;
        this.b = bundle;
    }

    @Override
    public final Object invoke( Object obj ) {
        // Both branches cast the input to a String argument name; kind 0 uses the deep-link check
        // and every other kind uses the destination check.
        boolean argumentExistsAndIsCorrectType;
        switch ( this.a ) {
            case 0:
                argumentExistsAndIsCorrectType = NavDeepLink.h( this.b, (String) obj );
                break;
            default:
                argumentExistsAndIsCorrectType = NavDestinationImpl.a( this.b, (String) obj );
                break;
        }
        // The primitive result is boxed because the function interface returns Object.
        return Boolean.valueOf( argumentExistsAndIsCorrectType );
    }
}
