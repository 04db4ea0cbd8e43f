/*
 * Opens DebugAlarmTestActivity, takes the first row of its alarm list and clicks its Trigger
 * button. It then expects notification 1000 in NotificationManager on the engagement channel, with
 * the same title the row shows.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirel.battery.animation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screen lists the notification ids; a row's Trigger posts that notification. */
@RunWith(RobolectricTestRunner.class)
public class DebugAlarmTestActivityTest {

    @Test
    public void triggerPostsTheRowsNotificationOnTheEngagementChannel() {
        DebugAlarmTestActivity activity = Robolectric.buildActivity(DebugAlarmTestActivity.class).setup().get();
        // Idling lets the RecyclerView lay out, so findViewHolderForAdapterPosition(0) returns a
        // bound row instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerViewAlarms);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);

        assertEquals("ID: 1000", ((TextView) row.itemView.findViewById(R.id.tvId)).getText().toString());
        row.itemView.findViewById(R.id.btnTrigger).performClick();

        // 1000 is the id the first row displays, so the notification is fetched by the same number
        // the row shows.
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals("engagement_notifications_channel", posted.getChannelId());
        assertEquals(((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString(),
                posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
