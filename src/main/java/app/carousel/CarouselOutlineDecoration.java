/*
 * Draws debug lines over a carousel's children, one per entry in items. Each line's ends come from
 * the CarouselLayoutManager's b field, and the manager's b() result picks whether the line is
 * vertical or horizontal. The paint is built once, and only its width and color change per draw.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.carousel.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselOutlineDecoration extends RecyclerView.ItemDecoration {
    public final List items;
    public final Paint paint;

    public CarouselOutlineDecoration() {
        Paint outlinePaint = new Paint();
        this.paint = outlinePaint;
        this.items = Collections.unmodifiableList(new ArrayList());
        outlinePaint.setStrokeWidth(5.0f);
        outlinePaint.setColor(Color.MAGENTA);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // This resource width replaces the 5-pixel stroke set in the constructor on every draw.
        float dimension = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        for (g carouselItem : (List<g>) this.items) {
            carouselItem.getClass();
            // A blend fraction of 0 returns the first color unchanged.
            paint.setColor(ColorUtils.blendARGB(Color.MAGENTA, Color.BLUE, 0.0f));
            // The cast assumes the RecyclerView's layout manager is a CarouselLayoutManager; any
            // other type throws a ClassCastException.
            if (((CarouselLayoutManager) parent.getLayoutManager()).b()) {
                c.drawLine(0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.e(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.a(), paint);
            } else {
                c.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).b.b(), 0.0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.c(), 0.0f, paint);
            }
        }
    }
}
