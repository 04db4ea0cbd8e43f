/*
 * Forwards a click on a language row to LanguageAdapter's handler. The owner, holder and data
 * captured at construction are passed through unchanged, so their runtime types must fit.
 */
package com.talrirel.battery.animation.adapter;

import android.view.View;

import com.talrirel.battery.animation.model.Language;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * 2 is a language row; other kinds do nothing.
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
            case 2:
                LanguageAdapter.onLanguageClicked((LanguageAdapter) owner, (LanguageAdapter.LanguageViewHolder) holder, (Language) data, view);
                break;
        }
    }
}
