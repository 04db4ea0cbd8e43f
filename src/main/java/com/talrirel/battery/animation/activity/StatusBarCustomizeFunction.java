/*
 * Single-argument callback adapter for StatusBarCustomizeActivity, covering permission and
 * rewarded-ad results, color, style and size pickers, toggles and slider values. Kind picks both
 * the handler and the type obj is cast to, so callers must pass the Boolean, Integer or String
 * that handler expects. The handler's return value is passed back unchanged.
 */
package com.talrirel.battery.animation.activity;

public final class StatusBarCustomizeFunction implements kotlin.jvm.functions.Function1 {
    public final StatusBarCustomizeActivity activity;
    // Selects which handler invoke() calls and how the argument is cast.
    public final int kind;

    public StatusBarCustomizeFunction(StatusBarCustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0, 13 and the default unbox to a primitive boolean and throw NullPointerException
        // on null. The toggle cases 6 to 8 and every Integer or String cast hand a null straight
        // to the handler. For example, kind 9 with Integer 48 calls onHeightChanged(activity, 48),
        // while kind 17 or any unlisted value reaches
        // StatusBarCustomizeActivity.onBackResult.
        switch (this.kind) {
            case 0:
                return StatusBarCustomizeActivity.onPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 1:
                return StatusBarCustomizeActivity.onIconColorSelected(this.activity, (Integer) obj);
            case 2:
                return StatusBarCustomizeActivity.onBackgroundColorSelected(this.activity, (Integer) obj);
            case 3:
                return StatusBarCustomizeActivity.onBatteryStyleSelected(this.activity, (String) obj);
            case 4:
                return StatusBarCustomizeActivity.onSignalStyleSelected(this.activity, (String) obj);
            case 5:
                return StatusBarCustomizeActivity.onIconSizeSelected(this.activity, (Integer) obj);
            case 6:
                return StatusBarCustomizeActivity.onWifiToggled(this.activity, (Boolean) obj);
            case 7:
                return StatusBarCustomizeActivity.onDataToggled(this.activity, (Boolean) obj);
            case 8:
                return StatusBarCustomizeActivity.onHotspotToggled(this.activity, (Boolean) obj);
            case 9:
                return StatusBarCustomizeActivity.onHeightChanged(this.activity, (Integer) obj);
            case 10:
                return StatusBarCustomizeActivity.onLeftMarginChanged(this.activity, (Integer) obj);
            case 11:
                return StatusBarCustomizeActivity.onRightMarginChanged(this.activity, (Integer) obj);
            case 12:
                return StatusBarCustomizeActivity.onTextSizeChanged(this.activity, (Integer) obj);
            case 13:
                return StatusBarCustomizeActivity.onRewardedAdResult(this.activity, ((Boolean) obj).booleanValue());
            case 14:
                return StatusBarCustomizeActivity.onWifiStyleSelected(this.activity, (String) obj);
            case 15:
                return StatusBarCustomizeActivity.onTextColorSelected(this.activity, (Integer) obj);
            case 16:
                return StatusBarCustomizeActivity.onBatteryColorSelected(this.activity, (Integer) obj);
            default:
                return StatusBarCustomizeActivity.onBackResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
