package com.talrirel.battery.animation.model

/** An app language: its locale code (en, pt-BR) and its name in that language. */
data class Language(val code: String, val nativeName: String)
