/*
 * Lets a seek slider move a player. Touching the slider clears an activity's idle flag, and
 * releasing it seeks to the slider's value and sets the flag again. The kind picks both the screen
 * and the type of target: 0 MusicKgActivity, 1 MusicQqActivity, 2 MusicWyyActivity, and any other
 * value a PlayerCallback that seeks through the media session.
 */
package com.app.sansui;

import android.support.v4.media.session.MediaControllerCompat;

import com.app.music.activity.MusicActivity;
import com.app.music.activity.PlayerCallback;
import com.google.android.material.slider.Slider;

import player.MusicControllerHost;

public final class PlayerSliderListener implements Slider.OnSliderTouchListener {
    public final int kind;
    /**
     * Must have the type that matches kind, or the cast in the switch throws ClassCastException.
     */
    public final Object target;

    public PlayerSliderListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        switch (this.kind) {
            case 0:
                MusicKgActivity.setSliderIdle((MusicKgActivity) this.target, false);
                return;
            case 1:
                MusicQqActivity.setSliderIdle((MusicQqActivity) this.target, false);
                return;
            case 2:
                MusicWyyActivity.setSliderIdle((MusicWyyActivity) this.target, false);
                return;
            // A PlayerCallback target does nothing when the drag starts.
            default:
                return;
        }
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        switch (this.kind) {
            case 0:
                MusicKgActivity musicKgActivity = (MusicKgActivity) this.target;
                // The float value is truncated toward zero before seeking: 12345.8 seeks to 12345.
                MusicKgActivity.getPlayer(musicKgActivity).seekTo((int) slider.getValue());
                // The idle flag is set again only after the seek has been issued.
                MusicKgActivity.setSliderIdle(musicKgActivity, true);
                return;
            case 1:
                MusicQqActivity musicQqActivity = (MusicQqActivity) this.target;
                MusicQqActivity.getPlayer(musicQqActivity).seekTo((int) slider.getValue());
                MusicQqActivity.setSliderIdle(musicQqActivity, true);
                return;
            case 2:
                MusicWyyActivity musicWyyActivity = (MusicWyyActivity) this.target;
                MusicWyyActivity.getPlayer(musicWyyActivity).seekTo((int) slider.getValue());
                MusicWyyActivity.setSliderIdle(musicWyyActivity, true);
                return;
            default:
                PlayerCallback playerCallback = (PlayerCallback) this.target;
                // If the activity reports that it cannot seek, nothing happens and the seeking
                // state is left as it was.
                if (MusicActivity.canSeek(playerCallback.activity)) {
                    MediaControllerCompat.TransportControls session = ((MediaControllerCompat) MusicControllerHost.getInstance().player).getTransportControls();
                    // The cast through int drops the fraction before widening to the long that the
                    // transport controls take.
                    long value = (long) ((int) slider.getValue());
                    session.seekTo(value);
                    MusicActivity.setSeekingState(playerCallback.activity, false);
                }
                return;
        }
    }
}
