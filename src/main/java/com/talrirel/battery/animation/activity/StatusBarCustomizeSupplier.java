/*
 * Deferred factory returning the result of one of StatusBarCustomizeActivity's adapter create
 * methods: kind 0 icon, 1 battery, and any other value signal. Nothing is cached here, so each
 * invoke calls the create method again.
 */
package com.talrirel.battery.animation.activity;

public final class StatusBarCustomizeSupplier implements kotlin.jvm.functions.Function0 {
    public final StatusBarCustomizeActivity activity;
    // Selects which factory invoke() calls.
    public final int kind;

    public StatusBarCustomizeSupplier(StatusBarCustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StatusBarCustomizeActivity.createIconAdapter(this.activity);
            case 1:
                return StatusBarCustomizeActivity.createBatteryAdapter(this.activity);
            default:
                return StatusBarCustomizeActivity.createSignalAdapter(this.activity);
        }
    }
}
