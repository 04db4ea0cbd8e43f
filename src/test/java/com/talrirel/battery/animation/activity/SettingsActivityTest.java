/*
 * Robolectric tests for the settings screen. They click its rows and check which intents it
 * starts. They also flip the notifications switch and check that alarms are scheduled and then
 * cancelled, both in the shadow AlarmManager and in the list kept by AppPreferences. A fresh
 * activity is built before each test, so nothing clicked in one test carries into the other.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.widget.CompoundButton;

import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Rebuilt by setUp for each test method.
     */
    private SettingsActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and respond to performClick.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Clicks the view, then pops the next intent off the shadow's queue of started activities.
     * Each call therefore returns the intent started by this click, provided every earlier click
     * started exactly one activity. If the click starts nothing it returns null, and the caller's
     * getComponent or getDataString throws.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsItsIntent() {
        assertEquals("com.talrirel.battery.animation.activity.LanguagesActivity",
                click(R.id.clLanguage).getComponent().getClassName());
        assertEquals(AdFeedbackActivity.class.getName(), click(R.id.llAdFeedback).getComponent().getClassName());
        assertEquals(DebugAlarmTestActivity.class.getName(), click(R.id.llDebugAlarms).getComponent().getClassName());
        // The privacy and terms rows are compared by data string: the URL they open must equal the
        // string resource.
        assertEquals(activity.getString(R.string.privacy_policy_url), click(R.id.clPrivacyPolicy).getDataString());
        assertEquals(activity.getString(R.string.terms_of_service_url), click(R.id.clTermAndService).getDataString());
        assertTrue(click(R.id.llMoreApp).getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        // Share wraps its send intent in a chooser, so the text is read from the inner intent held
        // in EXTRA_INTENT.
        Intent share = click(R.id.llShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Either paywall class is accepted, but the upgrade card must open the same one as the
        // remove-ads row.
        String paywall = click(R.id.llRemoveAds).getComponent().getClassName();
        assertTrue(paywall, paywall.endsWith(".ProActivity") || paywall.endsWith(".ProActivityNew"));
        assertEquals(paywall, click(R.id.upgradeCard).getComponent().getClassName());
    }

    // On a fresh install the switch reads off, as no alarm is scheduled; turning it on schedules them.
    @Test
    public void notificationsSwitchSchedulesTheRetentionAlarmsAndCancelsThem() {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertFalse(((CompoundButton) activity.findViewById(R.id.switchNotifications)).isChecked());
        assertEquals(0, alarms.getScheduledAlarms().size());

        activity.findViewById(R.id.switchNotifications).performClick();
        // The same 19 alarms must appear both in the system alarm manager and in the record kept
        // by AppPreferences; the second click must clear both.
        assertEquals(19, alarms.getScheduledAlarms().size());
        assertEquals(19, AppPreferences.getInstance(activity).getScheduledAlarms().size());

        activity.findViewById(R.id.switchNotifications).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertTrue(AppPreferences.getInstance(activity).getScheduledAlarms().isEmpty());
    }
}
