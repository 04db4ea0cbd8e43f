/*
 * Routes a row click from one of four RecyclerView adapters to that adapter's static click
 * handler, so one listener class serves all of them. Each instance captures the adapter, the row
 * position and the row's item when the row is bound, and kind decides which handler and which
 * casts apply when the click arrives.
 */
package com.talrirel.battery.animation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirel.battery.animation.model.CustomIconGridItem;
import com.talrirel.battery.animation.model.IconItem;

public final class AdapterClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object item;
    /**
     * Selects the handler: 0 is action scroll, 1 the font list, 2 the icon list, and any other
     * value the custom icon grid. The adapter and item must match the kind, or the casts in
     * onClick throw ClassCastException.
     */
    public final int kind;

    /**
     * Shortcut for the action-scroll case: it fixes kind at 0, so the argument types already fit
     * that branch.
     */
    public AdapterClickListener(int position, ActionScrollAdapter adapter, ActionScrollItem item) {
        this.kind = 0;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
    }

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ActionScrollAdapter.ActionScrollViewHolder.onItemClicked(position, (ActionScrollAdapter) adapter, (ActionScrollItem) item, v);
                break;
            case 1:
                AllFontAdapter.ItemVH.onItemClicked((AllFontAdapter) adapter, position, (IconItem) item, v);
                break;
            case 2:
                AllIconsAdapter.ItemVH.onItemClicked((AllIconsAdapter) adapter, position, (IconItem) item, v);
                break;
            // Every kind other than 0, 1 and 2 lands here, so an unexpected kind is handled as a
            // grid click.
            default:
                CustomIconGridAdapter.GridViewHolder.onItemClicked((CustomIconGridAdapter) adapter, position, (CustomIconGridItem) item, v);
                break;
        }
    }
}
