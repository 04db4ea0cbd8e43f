/*
 * Stand-in for spine-android's animation state (spine-android is not served by the registry):
 * plays named animations of the loaded skeleton on tracks, looping or once, timed on the main
 * thread. An animation reports complete to the listeners each time it reaches the end of its
 * duration: once when played once, at every loop when looping. Pausing holds the time left.
 */
package com.esotericsoftware.spine.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnimationState {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AnimationStateListener> listeners = new ArrayList<>();
    private final Map<Integer, TrackEntry> tracks = new HashMap<>();
    private Map<String, Float> durations = Collections.emptyMap();
    private boolean paused;

    AnimationState() {
    }

    /** Sets the skeleton's animations: name to duration in seconds. */
    void setAnimations(Map<String, Float> durations) {
        clearTracks();
        this.durations = durations;
    }

    /** Plays the named animation on the track, replacing what played there. */
    @NonNull
    public TrackEntry setAnimation(int trackIndex, @NonNull String animationName, boolean loop) {
        Float duration = durations.get(animationName);
        if (duration == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        stop(tracks.remove(trackIndex));
        TrackEntry entry = new TrackEntry(trackIndex, animationName, loop, Math.round(duration * 1000));
        tracks.put(trackIndex, entry);
        entry.remainingMs = entry.durationMs;
        if (!paused) schedule(entry);
        return entry;
    }

    public void addListener(@NonNull AnimationStateListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /** Stops every track; nothing more is reported for them. */
    public void clearTracks() {
        for (TrackEntry entry : tracks.values()) stop(entry);
        tracks.clear();
    }

    void pause() {
        if (paused) return;
        paused = true;
        long now = SystemClock.uptimeMillis();
        for (TrackEntry entry : tracks.values()) {
            if (entry.pending == null) continue;
            entry.remainingMs = Math.max(0, entry.dueAt - now);
            stop(entry);
        }
    }

    void resume() {
        if (!paused) return;
        paused = false;
        for (TrackEntry entry : tracks.values()) schedule(entry);
    }

    /** Waits out the entry's remaining time; a finished entry, or a loop of no length, waits for nothing. */
    private void schedule(TrackEntry entry) {
        if (entry.remainingMs < 0 || (entry.loop && entry.durationMs == 0)) return;
        entry.dueAt = SystemClock.uptimeMillis() + entry.remainingMs;
        entry.pending = () -> reachEnd(entry);
        main.postDelayed(entry.pending, entry.remainingMs);
    }

    private void stop(TrackEntry entry) {
        if (entry == null || entry.pending == null) return;
        main.removeCallbacks(entry.pending);
        entry.pending = null;
    }

    private void reachEnd(TrackEntry entry) {
        entry.pending = null;
        if (tracks.get(entry.trackIndex) != entry) return;
        entry.remainingMs = entry.loop ? entry.durationMs : -1;
        schedule(entry);
        for (AnimationStateListener listener : new ArrayList<>(listeners)) listener.complete(entry);
    }

    /** One animation playing on a track. */
    public static final class TrackEntry {
        private final int trackIndex;
        private final String animationName;
        private final boolean loop;
        private final long durationMs;
        private long remainingMs;
        private long dueAt;
        private Runnable pending;

        TrackEntry(int trackIndex, String animationName, boolean loop, long durationMs) {
            this.trackIndex = trackIndex;
            this.animationName = animationName;
            this.loop = loop;
            this.durationMs = durationMs;
        }

        @NonNull
        public String getAnimationName() {
            return animationName;
        }
    }

    /** Told when an animation reaches its end. */
    public interface AnimationStateListener {
        void complete(@NonNull TrackEntry entry);
    }
}
