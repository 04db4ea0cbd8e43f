/*
 * Defers a no-argument NavController call until invoke() runs, choosing between two static helpers
 * by kind.
 */
package androidx.navigation;

public final class NavControllerSupplier implements kotlin.jvm.functions.Function0 {

    // Selects which controller call invoke() makes.
    public final int a;
    public final NavController b;

    public NavControllerSupplier( NavController controller, int kind ) {
        this.a = kind;
        this.b = controller;
    }

    @Override
    public final Object invoke() {
        switch ( this.a ) {
            case 0:
                return NavController.b( this.b );
            // Any kind other than 0 uses the e helper, so kind numbers beyond 1 behave like 1.
            default:
                return NavController.e( this.b );
        }
    }
}
