package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * LinearSmoothScroller whose overrides return zero offsets on both axes and no scroll vector, so
 * no distance or direction toward the target is computed here.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // A null vector gives LinearSmoothScroller no direction toward targetPosition.
        return null;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);
    }
}
