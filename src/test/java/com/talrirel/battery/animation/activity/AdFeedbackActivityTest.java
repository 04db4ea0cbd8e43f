/*
 * Opens AdFeedbackActivity and checks that its WebView loaded feedback_url. The URL must carry a
 * fragment with the install id saved under feedback_install_id, the android platform and app
 * version 11.0.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFeedbackActivityTest {

    @Test
    public void feedbackPageLoadsItsUrlWithTheInstallId() {
        AdFeedbackActivity activity = Robolectric.buildActivity(AdFeedbackActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webViewFeedback);
        // The id is read after setup, so the activity must already have created and saved a
        // non-empty one; the expected URL Uri-encodes it.
        String installId = AppPreferences.getInstance(activity).getString("feedback_install_id", "");

        assertFalse(installId.isEmpty());
        assertEquals(activity.getString(R.string.feedback_url) + "#installId=" + Uri.encode(installId)
                + "&platform=android&appVersion=11.0", shadowOf(web).getLastLoadedUrl());
    }
}
