/*
 * Routes clicks on ViewMoreEmojiActivity views to its pro or back handler, passing the activity
 * and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class EmojiClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewMoreEmojiActivity activity;

    public EmojiClickListener(ViewMoreEmojiActivity viewMoreEmojiActivity, int action) {
        this.action = action;
        this.activity = viewMoreEmojiActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the pro path; any other value goes back.
        switch (this.action) {
            default: {
                ViewMoreEmojiActivity.onBackClick(this.activity, view);
                break;
            }
            case 0: {
                ViewMoreEmojiActivity.onProClick(this.activity, view);
            }
        }
    }
}
