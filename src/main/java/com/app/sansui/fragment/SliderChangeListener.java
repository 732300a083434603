/*
 * Touch listener for a playback slider. While the user drags, it clears a flag on the host
 * fragment, and on release it seeks the player and sets the flag again. The mode decides how the
 * fragment is reached: modes 0 and 1 take a ResponseHandler whose host is a MusicOneFragment or a
 * MusicTwoHolder, and other modes take a SniffAudioFragment directly.
 */
package com.app.sansui.fragment;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnSliderTouchListener {
    public final int mode;
    public final MediaPlayer player;
    public final Object host;

    public SliderChangeListener(Object obj, MediaPlayer mediaPlayer, int i) {
        this.mode = i;
        this.host = obj;
        this.player = mediaPlayer;
    }

    @Override
    public final void onStartTrackingTouch(Slider source) {
        switch (this.mode) {
            case 0:
                MusicOneFragment.setCanLoad((MusicOneFragment) ((ResponseHandler) this.host).host, false);
                return;
            case 1:
                MusicTwoFragment.setCanLoad(((MusicTwoHolder) ((ResponseHandler) this.host).host).fragment, false);
                return;
            default:
                SniffAudioFragment.setIs((SniffAudioFragment) this.host, false);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider source) {
        switch (this.mode) {
            case 0:
                // The slider value is truncated and passed to seekTo as milliseconds, so 12345.6
                // seeks to 12345. The flag is set again only after the seek has been issued.
                this.player.seekTo((int) source.getValue());
                MusicOneFragment.setCanLoad((MusicOneFragment) ((ResponseHandler) this.host).host, true);
                return;
            case 1:
                this.player.seekTo((int) source.getValue());
                MusicTwoFragment.setCanLoad(((MusicTwoHolder) ((ResponseHandler) this.host).host).fragment, true);
                return;
            default:
                this.player.seekTo((int) source.getValue());
                SniffAudioFragment.setIs((SniffAudioFragment) this.host, true);
                return;
        }
    }
}
