/*
 * Forwards a four-argument invoke to a static call on one of two fragment classes chosen by kind,
 * casting each Object argument to the type that call expects.
 */
package com.talrirel.battery.animation.dialoge;

import androidx.fragment.app.Fragment;

import com.talrirel.battery.animation.main.view_all.ViewPagerEmojiItemFragment;
import com.talrirel.battery.animation.server.FileItem;

public final class DynamicBottomSheetFragmentFunction implements kotlin.jvm.functions.Function4 {
    public final int kind;
    /**
     * Kind 0 needs a DynamicBottomSheetFragment and any other kind a ViewPagerEmojiItemFragment; a
     * wrong pairing throws ClassCastException in invoke.
     */
    public final Fragment fragment;

    public DynamicBottomSheetFragmentFunction(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                return DynamicBottomSheetFragment.resolveSelection((DynamicBottomSheetFragment) this.fragment, (Integer) obj, (String) obj2, (String) obj3, (Boolean) obj4);
            default:
                // Here the fragment is passed fourth, after the Integer and both FileItem values.
                return ViewPagerEmojiItemFragment.pickEmojiItem((Integer) obj, (FileItem) obj2, (FileItem) obj3, (ViewPagerEmojiItemFragment) this.fragment, (Boolean) obj4);
        }
    }
}
