package com.app.music.activity;

import com.google.android.material.slider.Slider;

/** While the user drags the seek bar: the progress updates leave it alone and the lyrics follow it. */
public final class SeekBarChangeListener implements Slider.OnChangeListener {
    public final PlayerCallback playerCallback;

    public SeekBarChangeListener(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            MusicActivity.setSeekingState(playerCallback.activity, true);
            if (playerCallback.activity.lrcFragment.lrcView != null) {
                playerCallback.activity.lrcFragment.lrcView.updateTime((long) value);
            }
        }
    }
}
