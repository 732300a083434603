/*
 * Completion listener for a media player that plays inside a bottom sheet dialog. Modes 0 and 1
 * both just dismiss the dialog when playback ends. Any other mode hands the dialog and player to
 * SniffAudioFragment.onPlaybackCompleted.
 */
package com.app.sansui.fragment;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public PlaybackCompletionListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.mode = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer2) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                SniffAudioFragment.onPlaybackCompleted(this.dialog, mediaPlayer2);
                return;
        }
    }
}
