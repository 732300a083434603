/*
 * Keeps a fragment's player-sheet slider in step with its MediaPlayer. Each run asks the host
 * fragment for its handler, player and slider, picking the getters by mode. It moves the slider
 * only while the player is playing, then posts itself again on the fragment's handler one second
 * later. Because of that repost the loop runs until this instance is removed from that handler.
 */
package com.app.sansui;

import android.media.MediaPlayer;
import android.os.Handler;

import com.app.sansui.fragment.HlxAppFragment;
import com.app.sansui.fragment.HlxSqAppFragment;
import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.SniffAudioFragment;
import com.google.android.material.slider.Slider;

/**
 * Ticker of a fragment's player sheet: moves the slider to the player's position once a second while the
 * player plays. The mode names the host: 3 HlxApp, 4 HlxSqApp, 5 MusicOne, 6 MusicTwo, 7 SniffAudio.
 */
public final class ProgressUpdater implements Runnable {
    public final int mode;
    public final Object host;

    public ProgressUpdater(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void run() {
        Handler handler;
        MediaPlayer player;
        Slider slider;
        // Any mode other than 3 to 6, not just 7, falls to the default branch and casts the host
        // to SniffAudioFragment.
        switch (mode) {
            case 3:
                handler = HlxAppFragment.getHandler((HlxAppFragment) host);
                player = HlxAppFragment.getMediaPlayer((HlxAppFragment) host);
                slider = HlxAppFragment.getSeekBar((HlxAppFragment) host);
                break;
            case 4:
                handler = HlxSqAppFragment.getHandler((HlxSqAppFragment) host);
                player = HlxSqAppFragment.getMediaPlayer((HlxSqAppFragment) host);
                slider = HlxSqAppFragment.getSeekBar((HlxSqAppFragment) host);
                break;
            case 5:
                handler = MusicOneFragment.getHandler((MusicOneFragment) host);
                player = MusicOneFragment.getMediaPlayer((MusicOneFragment) host);
                slider = MusicOneFragment.getSeekBar((MusicOneFragment) host);
                break;
            case 6:
                handler = MusicTwoFragment.getHandler((MusicTwoFragment) host);
                player = MusicTwoFragment.getMediaPlayer((MusicTwoFragment) host);
                slider = MusicTwoFragment.getSeekBar((MusicTwoFragment) host);
                break;
            default:
                handler = SniffAudioFragment.getHandler((SniffAudioFragment) host);
                player = SniffAudioFragment.getMediaPlayer((SniffAudioFragment) host);
                slider = SniffAudioFragment.getSeekBar((SniffAudioFragment) host);
                break;
        }
        try {
            // With no slider or player the move is skipped, but the tick is still reposted below.
            if (slider != null && player != null && player.isPlaying()) {
                // Clamped to both bounds: a position of 200500 on a slider running from 0 to
                // 200000 sets 200000.
                float position = Math.min(player.getCurrentPosition(), slider.getValueTo());
                slider.setValue(Math.max(slider.getValueFrom(), position));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        handler.postDelayed(this, 1000);
    }
}
