/*
 * Wraps a target object and a flag as a single-argument callback. invoke casts the target and the
 * argument to the types the chosen handler needs and returns that handler's result. It serves the
 * emoji edit, status bar customize and emoji list screens, and the in-app update manager as the
 * default case.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.BaseActivity;
import com.talrirel.battery.animation.utils.InAppUpdateAndReviewManager;

public final class ActivityInvoker
implements kotlin.jvm.functions.Function1 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final boolean flag;
    public final Object target;

    public ActivityInvoker(int action, Object target, boolean flag) {
        this.action = action;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Same fields as the other constructor in a different parameter order. The target is typed
     * only as BaseActivity here, so the cast inside the chosen branch is what checks it.
     */
    public ActivityInvoker(BaseActivity target, boolean flag, int action) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object object) {
        // Action 0 expects a String, 1 a String and 2 a Boolean. Any other value expects an AppUpdateInfo
        // with an InAppUpdateAndReviewManager as target.
        switch (this.action) {
            default: {
                return InAppUpdateAndReviewManager.handleUpdateInfo(this.flag, (InAppUpdateAndReviewManager)this.target, (com.google.android.play.core.appupdate.AppUpdateInfo)object);
            }
            case 2: {
                return ViewAllEmojiActivity.onToggleResult((ViewAllEmojiActivity)this.target, this.flag, (Boolean)object);
            }
            case 1: {
                return StatusBarCustomizeActivity.onTextResult((StatusBarCustomizeActivity)this.target, this.flag, (String)object);
            }
            case 0: 
        }
        // Only action 0 reaches this point, because every other case returns from inside the
        // switch.
        return EmojiEditApplyActivity.onTextResult(this.flag, (EmojiEditApplyActivity)this.target, (String)object);
    }
}
