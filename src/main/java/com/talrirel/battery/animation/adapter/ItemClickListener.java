/*
 * Forwards a click to one of four static handlers chosen by kind: two child item adapters, the
 * language list, and a dialog's go-pro button. The owner, holder and data captured at construction
 * are passed through unchanged, so their runtime types must fit the chosen branch.
 */
package com.talrirel.battery.animation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talrirel.battery.animation.dialoge.ProActionDialog;
import com.talrirel.battery.animation.model.Language;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * 0 is the animation child, 1 the emoji widget child, 2 a language row, and anything else the
     * dialog button. For that last case owner must be an Activity, holder a Dialog and data a
     * q3.a_2.
     */
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object data;

    public ItemClickListener(Object owner, Object holder, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ChildAnimationItemAdapter.ChildViewHolder.onItemClicked((ChildAnimationItemAdapter) owner, (ChildAnimationItemAdapter.ChildViewHolder) holder, (String) data, view);
                break;
            case 1:
                ChildEmojiWidgetItemAdapter.ChildViewHolder.onItemClicked((ChildEmojiWidgetItemAdapter) owner, (ChildEmojiWidgetItemAdapter.ChildViewHolder) holder, (String) data, view);
                break;
            case 2:
                LanguageAdapter.onLanguageClicked((LanguageAdapter) owner, (LanguageAdapter.LanguageViewHolder) holder, (Language) data, view);
                break;
            default:
                ProActionDialog.onGoProButtonClick((Activity) owner, (Dialog) holder, (q3.a_2) data, view);
                break;
        }
    }
}
