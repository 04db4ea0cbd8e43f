/*
 * Binds a target, an extra object and an int slot, and on invoke hands all three plus the argument
 * to one call. Kind 0 goes to RecomposeScopeImpl.a with a MutableObjectIntMap and a Composition.
 * Kind 1 goes to SplashFragment.postAdFlowNavigation with a Bundle. Any other kind goes to
 * ThemeFragment.selectIconTheme with an IconItem.
 */
package androidx.compose.runtime;

import android.os.Bundle;

import androidx.collection.MutableObjectIntMap;

import com.talrirel.battery.animation.main.SplashFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.ThemeFragment;
import com.talrirel.battery.animation.model.IconItem;

public final class SwitchableFragmentFunction1 implements kotlin.jvm.functions.Function1 {
    public final Object target;
    public final Object extra;

    public final int slot;
    public final int kind;
    public SwitchableFragmentFunction1(int slot, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
        this.extra = extra;
    }
    /**
     * Sets kind 2, which reaches the default branch and so ThemeFragment.selectIconTheme.
     */
    public SwitchableFragmentFunction1(ThemeFragment target, IconItem extra, int slot) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object obj) {
        Object object;

        switch (kind) {
            case 0:
                object = RecomposeScopeImpl.a((RecomposeScopeImpl) target, slot, (MutableObjectIntMap)extra, (Composition)obj);
                break;
            case 1:
                // The cast to boolean unboxes a Boolean argument, so a null argument throws
                // NullPointerException.
                object = SplashFragment.postAdFlowNavigation((SplashFragment) target, slot, (Bundle)extra, (boolean)obj);
                break;
            default:
                object = ThemeFragment.selectIconTheme((ThemeFragment)target, slot, (IconItem)extra, (boolean)obj);
        }

        return object;
    }
}
