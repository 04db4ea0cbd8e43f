/*
 * Reacts to SharedPreferences changes either by forwarding to MainFragment for kind 0 or, for
 * other kinds, by working on a z_2 target under a shared lock.
 */
package com.talrirel.battery.animation.main;

import android.content.SharedPreferences;

import q2.z_2;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.kind) {
            case 0:
                MainFragment.onPreferenceChanged((MainFragment) this.target, sharedPreferences, str);
                return;
            default:
                z_2 this_ = (z_2) this.target;
                this_.getClass();
                // Holding z_2.v keeps the call to f and the clearing of z_2.u together against any
                // other code that locks the same object.
                synchronized (z_2.v) {
                    this_.f();
                    z_2.u = false;
                }
                return;
        }
    }

    public PreferenceChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
