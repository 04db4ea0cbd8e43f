/*
 * Counterpart of the horizontal variant for a CarouselLayoutManager. a() and e() are inset by the
 * bottom and top padding, b() is 0 and c() is the full width; the constructor passes 0 to its
 * superclass.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.carousel.e;

public final class VerticalOrientationHelper extends e {
    public final CarouselLayoutManager layoutManager;

    public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int a() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final int c() {
        return this.layoutManager.getWidth();
    }

    @Override
    public final int d() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Gives the full width when the manager's c() is true, and 0 otherwise.
        return carouselLayoutManager.c() ? carouselLayoutManager.getWidth() : 0;
    }

    @Override
    public final int e() {
        return this.layoutManager.getPaddingTop();
    }
}
