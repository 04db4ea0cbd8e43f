/*
 * Routes View clicks from many screens through one listener class. The kind picks a handler, and
 * the stored object is cast to the type that handler needs. Most kinds forward the view to a
 * static handler on the owning screen or adapter. Two kinds act directly on a text-field helper:
 * one clears its text, the other toggles password masking. Both finish by asking the helper to
 * refresh.
 */
package androidx.navigation;

import ads_mobile_sdk.jy;
import ads_mobile_sdk.rk1;
import ads_mobile_sdk.tn2;
import ads_mobile_sdk.vo0;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.p_2;
import com.talrirel.battery.animation.activity.AdFeedbackActivity;
import com.talrirel.battery.animation.adapter.ActionScrollAdapter;
import com.talrirel.battery.animation.dialoge.ProActionDialog;
import com.talrirel.battery.animation.main.customization.customeStatusBar.EmojiFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.SettingsFragment;
import com.talrirel.battery.animation.main.home.HomeFragment;
import com.talrirel.battery.animation.main.home.VipWeeklyWidgetController;
import com.talrirel.battery.animation.main.intro.NativeAdFragment;
import com.talrirel.battery.animation.main.view_all.ViewAllEmojiFragment;

import inputfield.ClickDelegate;
import inputfield.PasswordToggleDelegate;

public final class SwitchableClickListener implements View.OnClickListener {

    // Selects which click handler onClick() dispatches to.
    public final int a;
    public final Object b;

    public SwitchableClickListener( Object target, int kind ) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onClick( View view ) {
        // The cast happens inside each branch, so a listener built with a target that does not
        // match its kind fails only when clicked.
        switch ( this.a ) {
            case 0:
                // Kind 0 hands the stored NavDirections and the clicked view to Navigation, so the
                // view serves as the anchor for that navigation call.
                Navigation.c( (NavDirections) this.b, view );
                break;
            case 1:
                jy.a( (tn2) this.b, view );
                break;
            case 2:
                rk1.a( (rk1) this.b, view );
                break;
            case 3:
                vo0.a( (vo0) this.b, view );
                break;
            case 4:
                ( (p_2) this.b ).b();
                throw null;
            case 5:
                AdFeedbackActivity.onBackClick( (AdFeedbackActivity) this.b, view );
                break;
            case 6:
                ActionScrollAdapter.ActionScrollViewHolder.onItemClick( (ActionScrollAdapter.ActionScrollViewHolder) this.b, view );
                break;
            case 7:
                ProActionDialog.onCloseButtonClick( (Dialog) this.b, view );
                break;
            case 8:
                EmojiFragment.onViewAllClick( (EmojiFragment) this.b, view );
                break;
            case 9:
                SettingsFragment.showColorPickerDialog( (SettingsFragment) this.b, view );
                break;
            case 10:
                HomeFragment.onWifiSettingsClicked( (HomeFragment) this.b, view );
                break;
            case 11:
                VipWeeklyWidgetController.onCloseClicked( (VipWeeklyWidgetController) this.b, view );
                break;
            case 12:
                NativeAdFragment.onViewClicked( (NativeAdFragment) this.b, view );
                break;
            case 13:
                ViewAllEmojiFragment.onViewClicked( (ViewAllEmojiFragment) this.b, view );
                break;
            // Clears the field's contents in place and then refreshes the helper. When the helper
            // has no EditText, the click does nothing, not even a refresh.
            case 14:
                inputfield.ClearTextDelegate holder = (inputfield.ClearTextDelegate) this.b;
                EditText editText = holder.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.refresh();
                    break;
                }
                break;
            case 15:
                ( (ClickDelegate) this.b ).handleClick();
                break;
            // Toggles masking on the helper's TextView. If no TextView is attached, nothing
            // changes and no refresh happens.
            default:
                PasswordToggleDelegate holder2 = (PasswordToggleDelegate) this.b;
                TextView textView = holder2.textView;
                if (textView != null) {
                    // The cursor position is read before the transformation method changes, so it
                    // can be put back afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = holder2.textView;
                    // A field that is currently plain gets password masking; a masked field gets a
                    // null transformation and shows its text. One click flips the state, and a
                    // second click flips it back.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        holder2.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        holder2.textView.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the position is
                    // restored only when it is valid.
                    if (selectionEnd >= 0) {
                        holder2.textView.setSelection(selectionEnd);
                    }
                    holder2.refresh();
                    break;
                }
                break;
        }
    }
}
