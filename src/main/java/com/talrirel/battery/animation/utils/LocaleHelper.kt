/*
 * The app's own language: saved in AppPreferences and applied by wrapping a context in a
 * configuration with that locale (BaseActivity does this for every screen).
 */
package com.talrirel.battery.animation.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    private const val KEY_LANGUAGE = "app_language"

    fun getLanguage(context: Context): String =
        AppPreferences.getInstance(context).getString(KEY_LANGUAGE, "en") ?: "en"

    // Saves the language and returns the context wrapped in it; a code such as pt-BR is split
    // into language and country.
    fun setLocale(context: Context, language: String): Context {
        AppPreferences.getInstance(context).setString(KEY_LANGUAGE, language)
        val parts = language.split("-")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
