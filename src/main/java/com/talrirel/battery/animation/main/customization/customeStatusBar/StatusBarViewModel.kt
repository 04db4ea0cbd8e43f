/*
 * What the four status bar tabs (Battery, Emoji, Theme, Settings) pick, shared through the
 * activity. CustomStatusBarFragment saves each value where NotchAccessibilityService reads it.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StatusBarViewModel : ViewModel() {
    // BatteryFragment: percentage size and colour, battery image, "view all".
    val iconSize = MutableLiveData<Int>()
    val color = MutableLiveData<Int>()
    val viewAll = MutableLiveData<Boolean>()
    val fileName = MutableLiveData<String>()

    // EmojiFragment: sticker size and image, "view all".
    val emojiSize = MutableLiveData<Int>()
    val selectedEmoji = MutableLiveData<String>()
    val viewAllEmojiClicked = MutableLiveData<Boolean>()

    // ThemeFragment: background theme, percentage colour, "view all".
    val selectedIconName = MutableLiveData<String>()
    val selectedThemeIndex = MutableLiveData<Int>()
    val percentageColor = MutableLiveData<Int>()
    val viewAllEnabled = MutableLiveData<Boolean>()

    // SettingsFragment: height (px), margins (dp) and background colour.
    val statusBarHeight = MutableLiveData<Int>()
    val statusBarMarginLeft = MutableLiveData<Int>()
    val statusBarMarginRight = MutableLiveData<Int>()
    val statusBarColor = MutableLiveData<Int>()
}
