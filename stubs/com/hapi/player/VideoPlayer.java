// Plain stand-in for the video player library com.hapi.player, which no registry serves: a view
// that keeps a player's state (idle, playing, paused) for the source it was set up with, follows
// its host's lifecycle (pauses with it, resumes with it, stops when destroyed) and tells its status
// listeners each change. It decodes and shows no video.
package com.hapi.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlayer extends FrameLayout implements LifecycleEventObserver {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    public interface PlayerStatusListener {
        void onPlayStateChanged(int state);
    }

    private final List<PlayerStatusListener> listeners = new ArrayList<>();
    private Uri uri;
    private int state = STATE_IDLE;
    private boolean pausedWithHost;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** notifyNow: the listener hears the current state at once. */
    public void addPlayerStatusListener(PlayerStatusListener listener, boolean notifyNow) {
        listeners.add(listener);
        if (notifyNow) listener.onPlayStateChanged(state);
    }

    public void setup(Uri uri, Map<String, String> headers, boolean loop) {
        this.uri = uri;
        setState(STATE_IDLE);
    }

    public void start() {
        if (uri != null) setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    private void setState(int newState) {
        state = newState;
        for (PlayerStatusListener listener : new ArrayList<>(listeners)) listener.onPlayStateChanged(state);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE && isPlaying()) {
            pause();
            pausedWithHost = true;
        } else if (event == Lifecycle.Event.ON_RESUME && pausedWithHost) {
            pausedWithHost = false;
            resume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            setState(STATE_IDLE);
            listeners.clear();
        }
    }
}
