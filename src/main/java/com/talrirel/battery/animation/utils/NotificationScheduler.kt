/*
 * The engagement notifications. The retention plan (ids 1000 to 1018) is a set of one-off alarms
 * spread over the weeks after the user turns notifications on; their times are kept in
 * AppPreferences so the debug screen can list them. Contextual notifications (ids 2000 to 2004)
 * are posted at once. Both kinds go out on NotificationHelper's engagement channel.
 */
package com.talrirel.battery.animation.utils

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.NotificationHelper

/**
 * Holds no state of its own: the plan's alarm times live in AppPreferences, and each PendingIntent
 * is rebuilt from its id whenever it is needed, so scheduling and cancelling can run from any
 * context.
 */
object NotificationScheduler {

    /**
     * The id is used three ways: as the notification id, as the request code of the alarm's
     * PendingIntent, and as the request code of the tap's PendingIntent. The emoji is put in front
     * of the title when the notification is built.
     */
    data class NotificationData(val id: Int, val emoji: String, val title: String, val message: String)

    /**
     * Every notification is built for this channel id; showNotification first creates the channel
     * from NotificationHelper.
     */
    private const val CHANNEL_ID = "engagement_notifications_channel"
    /**
     * Carries the id from the alarm's intent to NotificationReceiver.
     */
    private const val EXTRA_ID = "notification_id"

    // Retention alarm 1000 + i fires RETENTION_DAYS[i] days after the plan is scheduled.
    private val RETENTION_DAYS = intArrayOf(1, 2, 3, 4, 5, 6, 7, 9, 11, 13, 15, 18, 21, 24, 27, 30, 35, 40, 45)

    /**
     * associateBy keys the list by id, and a repeated id would keep only its last entry. The 19
     * retention entries, 1000 to 1018, pair one to one with the 19 values of RETENTION_DAYS.
     */
    private val notifications = listOf(
        NotificationData(1000, "⚡", "Your battery has a new look", "Pick an emoji battery for your status bar and make charging fun."),
        NotificationData(1001, "😍", "Emojis are waiting", "New battery emojis are ready. Tap to choose your favourite."),
        NotificationData(1002, "🔋", "See your battery at a glance", "Show your battery level with a cute emoji right in the status bar."),
        NotificationData(1003, "🏝️", "Try the dynamic island", "Turn on the dynamic island and keep an eye on your charge."),
        NotificationData(1004, "🎨", "Make it yours", "Change the colours, sizes and icons of your status bar."),
        NotificationData(1005, "🐱", "Your screen pet misses you", "Bring a pet onto your screen and watch it play."),
        NotificationData(1006, "🧩", "Battery widgets", "Add a battery widget to your home screen and see your charge without opening the app."),
        NotificationData(1007, "✨", "Live stickers", "Add animated stickers that react to your touch."),
        NotificationData(1008, "👆", "Gestures made easy", "Choose what a tap or a swipe on the status bar does."),
        NotificationData(1009, "🌈", "Fresh backgrounds", "New status bar backgrounds are waiting for you."),
        NotificationData(1010, "🔥", "Trending emojis", "See which battery emojis everyone is using this week."),
        NotificationData(1011, "💡", "Did you know?", "You can change the size of the battery emoji and the percentage text."),
        NotificationData(1012, "🎉", "New charging animations", "Fresh animations just arrived. Take a look!"),
        NotificationData(1013, "😴", "We miss you", "Your status bar could use a new look. Come back and pick one."),
        NotificationData(1014, "🌟", "Picks for you", "Battery emojis you haven't tried yet are waiting."),
        NotificationData(1015, "👑", "Go Pro", "Unlock every emoji, widget and pet, with no ads."),
        NotificationData(1016, "🔔", "Stay charged in style", "Your battery emoji shows your charge all day long."),
        NotificationData(1017, "🎁", "A little surprise", "Something new is waiting in the app. Tap to see it."),
        NotificationData(1018, "👋", "Still there?", "Your battery emoji is ready whenever you are."),
        NotificationData(2000, "🔌", "Charging started", "Watch your emoji battery fill up while you charge."),
        NotificationData(2001, "✅", "Fully charged", "Your battery is full. Time to unplug!"),
        NotificationData(2002, "🪫", "Battery low", "Plug in soon: your emoji battery is running low."),
        NotificationData(2003, "🆕", "New emojis added", "A new batch of battery emojis just landed."),
        NotificationData(2004, "🐾", "Your pet wants to play", "Open the app to say hi to your screen pet."),
    ).associateBy { it.id }

    /**
     * An id missing from the table still yields a notification, with generic text under that same
     * id. For example, 0 (a receiver intent without the extra) gets the fallback.
     */
    fun getNotificationData(id: Int): NotificationData =
        notifications[id] ?: NotificationData(id, "🔋", "Battery Emoji", "Your battery emoji is waiting for you.")

    /**
     * Scheduling again replaces the plan rather than adding to it. Each id rebuilds an equal
     * PendingIntent, so set overwrites that alarm, and the stored map is replaced as a whole.
     */
    fun scheduleRetentionPlan(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val now = System.currentTimeMillis()
        val scheduled = HashMap<Int, Long>()
        RETENTION_DAYS.forEachIndexed { index, days ->
            val id = 1000 + index
            // days is an Int and INTERVAL_DAY is a Long, so the product is a Long and cannot
            // overflow. For example, index 7 (9 days) gives id 1007 at now + 777,600,000 ms.
            val triggerAt = now + days * AlarmManager.INTERVAL_DAY
            // RTC_WAKEUP counts in wall-clock time and wakes the device. On current Android, set
            // is inexact, so an alarm may fire somewhat later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent(context, id))
            scheduled[id] = triggerAt
        }
        AppPreferences.getInstance(context).setScheduledAlarms(scheduled)
    }

    /**
     * The PendingIntents rebuilt here match the scheduled ones because request code and component
     * agree and extras take no part in matching. Notifications already shown stay.
     */
    fun cancelAll(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        RETENTION_DAYS.indices.forEach { alarmManager.cancel(alarmIntent(context, 1000 + it)) }
        AppPreferences.getInstance(context).setScheduledAlarms(emptyMap())
    }

    /**
     * Posts at once with no alarm. Any id is accepted, and one outside the table gets the fallback
     * text.
     */
    fun triggerContextualNotification(context: Context, id: Int) {
        showNotification(context, id)
    }

    /**
     * Intents that differ only in extras count as equal, so the per-id request code is what keeps
     * 19 separate alarms. FLAG_UPDATE_CURRENT refreshes the extra, and a mutability flag is
     * required from Android 12.
     */
    private fun alarmIntent(context: Context, id: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            id,
            Intent(context, NotificationReceiver::class.java).putExtra(EXTRA_ID, id),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    private fun showNotification(context: Context, id: Int) {
        // Channels exist only from Android O. Creating an existing channel again does not
        // duplicate it, so doing so on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationHelper.createEngagementChannel()
            NotificationHelper.setEngagementDescription(channel)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val data = getNotificationData(id)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("${data.emoji} ${data.title}")
            .setContentText(data.message)
            .setAutoCancel(true)
        // A tap opens the app at its launcher screen.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // The per-id request code keeps each notification's tap intent apart.
            builder.setContentIntent(PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE))
        }
        // Posting again under the same id replaces that notification. The retention and contextual
        // ranges do not overlap, so the two kinds never replace each other.
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    // Fired by the retention alarms; posts the notification of the alarm's id.
    class NotificationReceiver : BroadcastReceiver() {
        /**
         * A missing extra reads as 0, which shows the fallback notification.
         */
        override fun onReceive(context: Context, intent: Intent) {
            showNotification(context, intent.getIntExtra(EXTRA_ID, 0))
        }
    }
}
