/*
 * When a player sheet is dismissed, resets the matching fragment's MediaPlayer and removes the
 * fragment's runnable from its handler; mode 3 reads the fragment straight from the
 * ResponseHandler's host, and any other mode reads it through a MusicTwoHolder.
 */
package com.app.sansui;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.MusicTwoHolder;
import com.app.sansui.fragment.ResponseHandler;

/**
 * Dismiss listener of the music search player sheets: resets the player and stops the slider ticker
 * (mode 3: first source, 4: second source).
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ResponseHandler handler;

    public DismissHandler(int mode, ResponseHandler handler) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any mode other than 3 is taken as the second source, so the host must then be a
        // MusicTwoHolder or the cast throws.
        if (mode == 3) {
            MusicOneFragment fragment = (MusicOneFragment) handler.host;
            stop(MusicOneFragment.getMediaPlayer(fragment));
            // Removing the runnable keeps the ticker from touching the player after the sheet is
            // gone.
            MusicOneFragment.getHandler(fragment).removeCallbacks(MusicOneFragment.getRunnable(fragment));
        } else {
            MusicTwoFragment fragment = ((MusicTwoHolder) handler.host).fragment;
            stop(MusicTwoFragment.getMediaPlayer(fragment));
            MusicTwoFragment.getHandler(fragment).removeCallbacks(MusicTwoFragment.getRunnable(fragment));
        }
    }

    private static void stop(MediaPlayer player) {
        if (player != null) {
            // reset returns the player to idle so it can take another song; a null player is
            // skipped.
            player.reset();
        }
    }
}
