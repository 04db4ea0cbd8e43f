/*
 * Asks before leaving the app; MainFragment opens it on back from the home tab. Exit closes every
 * activity of the app's task, while stay and back only close this screen and return to the main
 * screen. ExitClickListener forwards the three clicks to the handlers below.
 */
package com.talrirel.battery.animation.activity

import android.os.Bundle
import android.view.View
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R

class ExitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        findViewById<View>(R.id.btnExit).setOnClickListener(ExitClickListener(this, 0))
        findViewById<View>(R.id.btnCancel).setOnClickListener(ExitClickListener(this, 1))
        findViewById<View>(R.id.btnBack).setOnClickListener(ExitClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun onExitClick(activity: ExitActivity, view: View) {
            activity.finishAffinity()
        }

        @JvmStatic
        fun onStayClick(activity: ExitActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onBackClick(activity: ExitActivity, view: View) {
            activity.finish()
        }
    }
}
