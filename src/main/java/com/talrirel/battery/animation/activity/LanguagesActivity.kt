/*
 * The language screen of Settings: AnimationUtils.languages through LanguageAdapter with the
 * current language selected. Apply saves the pick (LocaleHelper) and returns, back returns;
 * the screens below come back in the new language (BaseActivity recreates them).
 */
package com.talrirel.battery.animation.activity

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.LanguageAdapter
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.LocaleHelper

/**
 * The adapter is built once, with the saved language as its starting selection and an empty row
 * callback. Tapping a row only changes the selection kept inside the adapter, and nothing is saved
 * until apply reads adapter.selectedLanguage. Back closes the screen without touching the saved
 * language.
 */
class LanguagesActivity : BaseActivity() {

    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        // The empty lambda means row taps trigger no work here; the choice is read only when apply
        // is clicked.
        adapter = LanguageAdapter(AnimationUtils.languages, LocaleHelper.getLanguage(this)) {}
        // requireViewById throws if the id is missing from the layout, instead of handing back
        // null.
        ActivityCompat.requireViewById<RecyclerView>(this, R.id.recyclerView).adapter = adapter
        ActivityCompat.requireViewById<View>(this, R.id.btnApply).setOnClickListener(LanguageClickListener(this, 0))
        ActivityCompat.requireViewById<View>(this, R.id.btnBack).setOnClickListener(LanguageClickListener(this, 1))
        FirebaseAnalyticsUtils.logScreenView(this, "LanguagesActivity")
    }

    companion object {
        @JvmStatic
        fun onDoneClick(activity: LanguagesActivity, view: View) {
            // With no language selected, apply does nothing and the screen stays open.
            val language = activity.adapter.selectedLanguage ?: return
            // The event name carries the chosen code, so each language logs as its own event.
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_languages_apply_${language.code}")
            // The locale is saved before finish, so the screens below already see it when they
            // return.
            LocaleHelper.setLocale(activity, language.code)
            activity.finish()
        }

        @JvmStatic
        fun onBackClick(activity: LanguagesActivity, view: View) {
            activity.finish()
        }
    }
}
