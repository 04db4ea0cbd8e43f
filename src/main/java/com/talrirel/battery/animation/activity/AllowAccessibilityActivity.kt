/*
 * Explains how to turn on the app's accessibility service and opens the system's accessibility
 * settings; it finishes as it opens them, so coming back lands on the screen that asked.
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.talrirel.battery.animation.R

class AllowAccessibilityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allow_accecibility)
        ActivityCompat.requireViewById<View>(this, R.id.btnNext).setOnClickListener {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            finish()
        }
    }
}
