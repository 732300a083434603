/*
 * Reacts to a MediaPlayer becoming ready by starting playback and wiring up the matching screen's
 * progress UI. The kind given at construction picks the cast of target. Kinds 0 to 2 are the Kg,
 * Qq and Wyy track callbacks, 3 and 4 are ResponseHandler instances whose host is a
 * MusicOneFragment or a MusicTwoHolder, and any other kind goes to
 * SniffAudioFragment.onPlayerPrepared. The three screen cases close the shared loading dialog,
 * slide the bottom bar into view, size the progress bar to the track and post the screen's
 * progress runnable, which CompletionListener later removes. The two fragment cases drive a slider
 * instead and post the fragment's own runnable.
 */
package com.app.sansui;

import android.media.MediaPlayer;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.MusicTwoHolder;
import com.app.sansui.fragment.ResponseHandler;
import com.app.sansui.fragment.SliderChangeListener;
import com.app.sansui.fragment.SniffAudioFragment;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  // Selects which screen's callback the target is.
  public final int             kind;
  /**
   * The runtime class must match kind; a mismatch throws ClassCastException when the player
   * becomes ready.
   */
  public final Object          target;

  public PreparedListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    switch (kind) {
      case 0:
        MusicKgLoadCallback musicKgLoadCallback = (MusicKgLoadCallback) target;
        // Closes the loading dialog on the success path; MusicKgLoadCallback.onError closes it on
        // failure.
        AnimationHelper.loadingDialog
            .dismiss();
        KgPlaylistCallback kgPlaylistCallback = musicKgLoadCallback
            .holder;
        // The transition must begin before the icon and bar changes below, so those changes are
        // animated on the next frame instead of applied at once. The bottom view's layout params
        // must be CoordinatorLayout.LayoutParams carrying a HideBottomViewOnScrollBehavior, or the
        // casts further down throw; slideUp shows the bar even if scrolling had hidden it.
        TransitionManager
            .beginDelayedTransition(
                ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
                    .bottom,
                new AutoTransition());
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .play
                .setImageResource(
                    R.drawable.ic_baseline_play_circle_filled_24);
        // Playback starts before getDuration is read. The duration is in milliseconds, so a
        // 180-second track sets the progress bar's max to 180000.
        mediaPlayer.start();
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .progressBar
                .setMax(mediaPlayer.getDuration());
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .progressBar
                .setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
            .bottom.getLayoutParams())
                .getBehavior())
                    .slideUp(((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding)
                        .bottom, true);
        // CompletionListener case 0 removes this same runnable from this handler when the track
        // ends; playCard then gets ButtonAction kind 4 together with the player.
        MusicKgActivity.getHandler(
            kgPlaylistCallback.activity)
            .post(MusicKgActivity
                .getRunnable(kgPlaylistCallback.activity));
        ((ActivityMusicKgBinding) kgPlaylistCallback.activity.binding).playCard
            .setOnClickListener(
                new ButtonAction(4, musicKgLoadCallback,
                    mediaPlayer));
        return;
      case 1:
        MusicQqPlayCallback musicQqPlayCallback = (MusicQqPlayCallback) target;
        AnimationHelper.loadingDialog
            .dismiss();
        MusicQqListCallback musicQqListCallback = musicQqPlayCallback.listCallback;
        TransitionManager.beginDelayedTransition(
            ((ActivityMusicQqBinding) musicQqListCallback.activity.binding)
                .bottom,
            new AutoTransition());
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding).play
            .setImageResource(
                R.drawable.ic_baseline_play_circle_filled_24);
        // This follows the same sequence as case 0 on the Qq binding, and playCard gets
        // ButtonAction kind 6.
        mediaPlayer.start();
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding).progressBar
            .setMax(mediaPlayer.getDuration());
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding).progressBar
            .setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicQqBinding) musicQqListCallback.activity.binding).bottom
            .getLayoutParams())
                .getBehavior())
                    .slideUp(((ActivityMusicQqBinding) musicQqListCallback.activity.binding)
                        .bottom, true);
        MusicQqActivity.getHandler(musicQqListCallback.activity)
            .post(MusicQqActivity
                .getRunnable(musicQqListCallback.activity));
        ((ActivityMusicQqBinding) musicQqListCallback.activity.binding)
            .playCard
                .setOnClickListener(
                    new ButtonAction(6, musicQqPlayCallback,
                        mediaPlayer));
        return;
      case 2:
        MusicWyyPlayCallback musicWyyPlayCallback = (MusicWyyPlayCallback) target;
        AnimationHelper.loadingDialog
            .dismiss();
        // The Wyy activity's binding is cast to ActivityMusicQqBinding, so that activity must use
        // that binding class; playCard gets ButtonAction kind 8.
        MusicWyyListCallback musicWyyListCallback = musicWyyPlayCallback.listCallback;
        TransitionManager.beginDelayedTransition(
            ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding)
                .bottom,
            new AutoTransition());
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding).play
            .setImageResource(
                R.drawable.ic_baseline_play_circle_filled_24);
        mediaPlayer.start();
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding).progressBar
            .setMax(mediaPlayer.getDuration());
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding).progressBar
            .setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding).bottom
            .getLayoutParams())
                .getBehavior())
                    .slideUp(((ActivityMusicQqBinding) musicWyyListCallback.activity.binding)
                        .bottom, true);
        MusicWyyActivity.getHandler(musicWyyListCallback.activity)
            .post(MusicWyyActivity
                .getRunnable(musicWyyListCallback.activity));
        ((ActivityMusicQqBinding) musicWyyListCallback.activity.binding)
            .playCard
                .setOnClickListener(
                    new ButtonAction(8, musicWyyPlayCallback,
                        mediaPlayer));
        return;
      case 3:
        ResponseHandler responseHandler = (ResponseHandler) target;
        // Unlike the screen cases, no loading dialog is closed here. The slider's upper bound is
        // set to the duration in milliseconds, and then its value is reset to 0.
        mediaPlayer.start();
        MusicOneFragment.getSeekBar(
            (MusicOneFragment) responseHandler.host)
            .setValueTo(mediaPlayer.getDuration());
        MusicOneFragment.getSeekBar(
            (MusicOneFragment) responseHandler.host)
            .setValue(0);
        // SharedListener kind 15 supplies the label formatter for this slider, and case 4 uses
        // kind 17 in the same place.
        MusicOneFragment.getSeekBar(
            (MusicOneFragment) responseHandler.host)
            .setLabelFormatter(
                new androidx.constraintlayout.core.state.SharedListener(15,
                    responseHandler));
        // addOnSliderTouchListener adds a listener rather than replacing one, so every prepare
        // through this case registers another SliderChangeListener on the same slider.
        MusicOneFragment.getSeekBar(
            (MusicOneFragment) responseHandler.host)
            .addOnSliderTouchListener(new SliderChangeListener
                (responseHandler,
                    mediaPlayer, 0));
        MusicOneFragment
            .getHandler(
                (MusicOneFragment) responseHandler.host)
            .post(MusicOneFragment
                .getRunnable(
                    (MusicOneFragment) responseHandler.host));
        return;
      case 4:
        // host is cast to MusicTwoHolder, and its fragment field gives the MusicTwoFragment whose
        // slider and handler are used; SliderChangeListener gets mode 1 here instead of 0.
        ResponseHandler responseHandler_ = (ResponseHandler) target;
        mediaPlayer.start();
        MusicTwoFragment.getSeekBar(
            ((MusicTwoHolder) responseHandler_.host)
                .fragment)
            .setValueTo(mediaPlayer.getDuration());
        MusicTwoFragment.getSeekBar(
            ((MusicTwoHolder) responseHandler_.host)
                .fragment)
            .setValue(0);
        MusicTwoFragment.getSeekBar(
            ((MusicTwoHolder) responseHandler_.host)
                .fragment)
            .setLabelFormatter(
                new androidx.constraintlayout.core.state.SharedListener(17,
                    responseHandler_));
        MusicTwoFragment.getSeekBar(
            ((MusicTwoHolder) responseHandler_.host)
                .fragment)
            .addOnSliderTouchListener(new SliderChangeListener
                (responseHandler_,
                    mediaPlayer, 1));
        MusicTwoFragment
            .getHandler(
                ((MusicTwoHolder) responseHandler_.host)
                    .fragment)
            .post(MusicTwoFragment
                .getRunnable(
                    ((MusicTwoHolder) responseHandler_.host)
                        .fragment));
        return;
    }
    // Only kinds outside 0 to 4 reach this call, with target cast to SniffAudioFragment.
    SniffAudioFragment.onPlayerPrepared(
        ((SniffAudioFragment) target),
        mediaPlayer);
  }
}
