/*
 * Resets a music screen's player controls when a MediaPlayer finishes, or passes the event to
 * MediaService. The kind given at construction decides how target is cast: 0 expects
 * MusicKgLoadCallback, 1 MusicQqPlayCallback, 2 MusicWyyPlayCallback, and any other value casts
 * target to MediaService. For the three screen kinds it undoes what the matching PreparedListener
 * case set up. The filled play icon goes back to the outline icon, the progress bar returns to 0,
 * and the progress runnable posted on the screen's handler is removed.
 */
package com.app.sansui;

import android.media.MediaPlayer;

import com.app.music.notification.MediaService;
import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.databinding.ActivityMusicQqBinding;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
  // Selects which screen's callback the target is.
  public final int             kind;
  /**
   * The runtime class must match kind, or the cast in onCompletion throws ClassCastException when
   * the track ends.
   */
  public final Object          target;

  public CompletionListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    switch (kind) {
      case 0:
        MusicKgLoadCallback musicKgLoadCallback = (MusicKgLoadCallback) target;
        KgPlaylistCallback kgPlaylistCallback = musicKgLoadCallback
            .holder;
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .play
                .setImageResource(
                    R.drawable.ic_baseline_play_circle_outline_24);
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .progressBar
                .setProgress(0);
        // Removes the runnable that PreparedListener posted on this same handler when playback
        // started; without this it would stay queued after the track has ended.
        MusicKgActivity.getHandler(
            kgPlaylistCallback.activity)
            .removeCallbacks(MusicKgActivity
                .getRunnable(kgPlaylistCallback.activity));
        // The dialog is dismissed only when peekDialog reports one, and getDialog is then used to
        // reach it.
        if (MusicKgActivity.peekDialog(
            kgPlaylistCallback.activity) != null) {
          MusicKgActivity.getDialog(
              kgPlaylistCallback.activity)
              .dismiss();
        }
        return;
      case 1:
        MusicQqPlayCallback musicQqPlayCallback = (MusicQqPlayCallback) target;
        MusicQqListCallback musicQqListCallback = musicQqPlayCallback.listCallback;
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding)
            .play
                .setImageResource(
                    R.drawable.ic_baseline_play_circle_outline_24);
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding)
            .progressBar
                .setProgress(0);
        MusicQqActivity.getHandler(
            musicQqListCallback.activity)
            .removeCallbacks(MusicQqActivity
                .getRunnable(musicQqListCallback.activity));
        if (MusicQqActivity.peekDialog(
            musicQqListCallback.activity) != null) {
          MusicQqActivity.getDialog(
              musicQqListCallback.activity)
              .dismiss();
        }
        return;
      case 2:
        MusicWyyPlayCallback musicWyyPlayCallback = (MusicWyyPlayCallback) target;
        // The Wyy activity's binding is cast to ActivityMusicQqBinding below, so that activity
        // must be inflated with that binding class.
        MusicWyyListCallback musicWyyListCallback = musicWyyPlayCallback.listCallback;
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding)
            .play
                .setImageResource(
                    R.drawable.ic_baseline_play_circle_outline_24);
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding)
            .progressBar
                .setProgress(0);
        MusicWyyActivity.getHandler(
            musicWyyListCallback.activity)
            .removeCallbacks(MusicWyyActivity
                .getRunnable(musicWyyListCallback.activity));
        if (MusicWyyActivity.peekDialog(
            musicWyyListCallback.activity) != null) {
          MusicWyyActivity.getDialog(
              musicWyyListCallback.activity)
              .dismiss();
        }
        return;
    }
    // Only kinds outside 0 to 2 reach this call, because each screen case returns; target must
    // then be a MediaService.
    MediaService.onPlayerCompleted(
        ((MediaService) target), mediaPlayer);
  }
}
