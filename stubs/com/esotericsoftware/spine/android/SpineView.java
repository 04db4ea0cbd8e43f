/*
 * Stand-in for spine-android's SpineView (spine-android is not served by the registry): a view
 * that draws a plain placeholder shape (a solid oval) once a skeleton is loaded. loadFromAssets
 * reads the atlas and the skeleton from the app's assets (both must exist); the stand-in's
 * skeleton file is JSON naming each animation and its duration in seconds:
 *   {"animations": {"Walk": {"duration": 1.2}, "Running": {"duration": 0.8}}}
 */
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpineView extends View {
    private final SpineController controller = new SpineController();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        paint.setColor(Color.rgb(255, 167, 38));
    }

    public SpineView(@NonNull Context context) {
        super(context);
    }

    public SpineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpineController getController() {
        return controller;
    }

    /** Loads the skeleton; throws IllegalArgumentException when a file is missing or unreadable. */
    public void loadFromAssets(@NonNull String atlasFileName, @NonNull String skeletonFileName) {
        try {
            readAsset(atlasFileName);
            JSONObject animations = new JSONObject(readAsset(skeletonFileName)).getJSONObject("animations");
            Map<String, Float> durations = new HashMap<>();
            for (Iterator<String> names = animations.keys(); names.hasNext(); ) {
                String name = names.next();
                durations.put(name, (float) animations.getJSONObject(name).getDouble("duration"));
            }
            controller.initialize(durations);
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Cannot load skeleton " + skeletonFileName + " with atlas " + atlasFileName, e);
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!controller.isInitialized()) return;
        canvas.drawOval(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), paint);
    }

    private String readAsset(String fileName) throws IOException {
        try (InputStream in = getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
