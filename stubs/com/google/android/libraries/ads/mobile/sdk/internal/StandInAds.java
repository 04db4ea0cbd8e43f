/*
 * Shared plumbing of the Google Mobile Ads next-gen SDK stand-in (the SDK is not served by the
 * registry): answers go to the main thread, a load with an empty ad unit id fails, and a
 * full-screen ad is a plain full-screen dialog over the activity that says it is an ad.
 */
package com.google.android.libraries.ads.mobile.sdk.internal;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class StandInAds {
    /** Code of a request the SDK refuses (an empty ad unit id). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** Code of a full-screen ad that cannot show (shown before, or its activity is going). */
    public static final int ERROR_CODE_CANNOT_SHOW = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /** Runs the answer later, on the main thread. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** The error a load answers with, or null when the request can be served. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.");
        }
        return null;
    }

    /** Why a full-screen ad cannot show on the activity, or null when it can. */
    public static FullScreenContentError showError(Activity activity, boolean alreadyShown) {
        if (alreadyShown) return new FullScreenContentError(ERROR_CODE_CANNOT_SHOW, "The ad has already been shown.");
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new FullScreenContentError(ERROR_CODE_CANNOT_SHOW, "The activity is finishing.");
        }
        return null;
    }

    /**
     * Puts a full-screen placeholder over the activity. onShown runs once it is on screen; onClosed
     * runs once it is gone, whether closed with its button or backed out of.
     */
    public static void showFullScreen(Activity activity, String kind, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(32, 33, 36));

        TextView title = new TextView(activity);
        title.setText("Ad");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView subtitle = new TextView(activity);
        subtitle.setText(kind + " (placeholder)");
        subtitle.setTextColor(Color.LTGRAY);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subtitle.setGravity(Gravity.CENTER);
        root.addView(subtitle);

        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);

        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
