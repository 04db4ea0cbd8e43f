/*
 * Lists a fixed set of notification IDs next to the alarms currently stored in AppPreferences.
 * Each row can fire its contextual notification at once through NotificationScheduler, and the
 * activity then confirms it with a Toast.
 */
package com.talrirel.battery.animation.activity;

import android.widget.Toast;

public final class DebugAlarmTestActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static bridge that lets code outside the class reach the private lambda body; it passes the
     * row's ID through unchanged.
     */
    public static kotlin.Unit triggerAlarm(DebugAlarmTestActivity activity, int id) {
        return onTriggerClick(activity, id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talrirel.battery.animation.AppResources.layout.activity_debug_alarm_test);
        
        androidx.recyclerview.widget.RecyclerView rv = findViewById(com.talrirel.battery.animation.AppResources.id.recyclerViewAlarms);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        // The IDs form two groups, 1000 to 1018 and 2000 to 2004. Because 2001 comes before 2000,
        // rows appear in exactly this array order rather than sorted.
        java.util.List<Integer> ids = java.util.Arrays.asList(new Integer[]{
            1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012,
            1013, 1014, 1015, 1016, 1017, 1018, 2001, 2000, 2002, 2003, 2004
        });
        java.util.Map<Integer, Long> currentAlarms = com.talrirel.battery.animation.utils.AppPreferences.Companion.getInstance(this).getScheduledAlarms();
        rv.setAdapter(new com.talrirel.battery.animation.activity.DebugAlarmAdapter(ids, currentAlarms, id -> triggerAlarm(this, id)));
    }

    private static final kotlin.Unit onTriggerClick(DebugAlarmTestActivity activity, int id) {
        com.talrirel.battery.animation.utils.NotificationScheduler.INSTANCE.triggerContextualNotification(activity, id);
        Toast.makeText(activity, "Triggered ID: " + id, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
