/*
 * Returns bounds derived from the CarouselLayoutManager's size. b() and c() are inset by the left
 * and right padding, a() is the full height, and d() and e() are 0; the constructor passes 1 to
 * its superclass.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.carousel.e;

public final class HorizontalOrientationHelper extends e {
    public final CarouselLayoutManager layoutManager;

    public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int a() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int b() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final int c() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // For example, a width of 1080 with right padding 16 gives 1064.
        return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final int e() {
        return 0;
    }
}
