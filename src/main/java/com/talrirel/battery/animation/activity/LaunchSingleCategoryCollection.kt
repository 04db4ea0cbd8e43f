/*
 * Runs collectSingleCategory in a new coroutine of this scope, so cancelling the scope stops the
 * collection.
 */
package com.talrirel.battery.animation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchSingleCategoryCollection(
    activity: EmojiEditApplyActivity
) {
    launch { activity.collectSingleCategory() }
}
