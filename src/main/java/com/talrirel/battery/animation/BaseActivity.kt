/*
 * Base activity that applies the saved app language: it wraps the locale into the base context,
 * sets layout direction from it, and on resume recreates the activity when the language has
 * changed, at most once per two seconds. Banners are resumed and paused along with the activity.
 */
package com.talrirel.battery.animation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.text.TextUtilsCompat
import com.talrirel.battery.animation.ads.BannerAdHelper
import com.talrirel.battery.animation.utils.LocaleHelper
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * Language seen at creation, compared on each resume; empty until onCreate.
     */
    private var currentLanguageCode: String = ""

    /**
     * Zero lets the first language change pass the two-second check.
     */
    private var lastRecreateTime: Long = 0
    
    override fun attachBaseContext(newBase: Context) {
        val lang = LocaleHelper.getLanguage(newBase)
        val context = LocaleHelper.setLocale(newBase, lang)
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return application ?: super.getApplicationContext()
    }


    private fun applyLayoutDirection() {
        try {
            val language = LocaleHelper.getLanguage(this)
            val locale = if (language.contains("-")) {
                // A code such as pt-BR becomes language pt with country BR; parts after the second
                // are ignored.
                val parts = language.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(language)
            }
            // An RTL language such as ar mirrors the whole window.
            val isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
            window.decorView.layoutDirection = if (isRTL) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }
        } catch (e: Exception) {
            Log.e("BaseActivity", "Failed to apply layout direction: " + e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentLanguageCode = LocaleHelper.getLanguage(this)
        applyLayoutDirection()
    }

    override fun onResume() {
        try {
            super.onResume()
            BannerAdHelper.resumeAllBanners()

            val newLanguageCode = LocaleHelper.getLanguage(this)
            val currentTime = System.currentTimeMillis()
            val timeSinceLastRecreate = currentTime - lastRecreateTime
            
            // Recreate at most once every two seconds after a language change
            if (newLanguageCode != currentLanguageCode && newLanguageCode.isNotEmpty() && timeSinceLastRecreate > 2000) {
                Log.d("BaseActivity", "Language changed from $currentLanguageCode to $newLanguageCode, updating activity")
                currentLanguageCode = newLanguageCode
                lastRecreateTime = currentTime
                recreate()
            }
        } catch (e: Exception) {
            // This also catches failures from super.onResume, which then skip the banner and
            // language steps.
            Log.w("BaseActivity", "Caught framework exception in onResume: " + e.message)
        }
    }

    override fun onPause() {
        BannerAdHelper.pauseAllBanners()
        super.onPause()
    }
}
