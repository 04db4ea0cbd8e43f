/*
 * Defers one of eight lazily evaluated NavDeepLink computations, with the kind choosing which
 * static accessor runs against the stored deep link.
 */
package androidx.navigation;

public final class NavDeepLinkSupplier implements kotlin.jvm.functions.Function0 {

    // Selects which deep link call invoke() makes.
    public final int a;
    public final NavDeepLink b;

    public NavDeepLinkSupplier( NavDeepLink navDeepLink, int i ) {
        this.a = i;
        this.b = navDeepLink;
    }

    @Override
    public final Object invoke() {
        switch ( this.a ) {
            case 0:
                return NavDeepLink.d( this.b );
            case 1:
                return NavDeepLink.c( this.b );
            case 2:
                return NavDeepLink.a( this.b );
            case 3:
                return NavDeepLink.i( this.b );
            case 4:
                return NavDeepLink.g( this.b );
            case 5:
                return NavDeepLink.b( this.b );
            case 6:
                return NavDeepLink.f( this.b );
            // Kind 7 and every unlisted number call e, so an out-of-range kind still returns e's
            // result, not an error.
            default:
                return NavDeepLink.e( this.b );
        }
    }
}
