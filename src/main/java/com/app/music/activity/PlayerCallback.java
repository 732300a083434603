/*
 * Keeps MusicActivity in step with the media session. Playback state changes start or stop the
 * progress updates and swap the play and pause icons. Each metadata change refills the titles,
 * starts the cover and lyric requests, resets the seek bar to the new duration and rebinds the
 * control listeners. Cover and lyrics are fetched asynchronously through LyricLoadCallback using
 * the media ID, so they can arrive after the text fields are already set. Every callback and task
 * started here reaches the views through the shared activity reference.
 */
package com.app.music.activity;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.Shortcuts;

import androidx.constraintlayout.core.state.TargetlessListener;

import com.app.sansui.ClickDispatcher;
import com.app.sansui.R;
import com.app.sansui.fragment.MusicControlClickListener;
import com.app.sansui.PlayerSliderListener;

import com.app.sansui.AnimationHelper;

public final class PlayerCallback extends MediaControllerCompat.Callback {

    public final MusicActivity activity;

    public PlayerCallback(MusicActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        // A null state leaves the UI as it was, and any state other than none, paused or playing,
        // such as buffering or stopped, changes nothing.
        if(state != null){
            switch (state.getState()){
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_PAUSED:
                    // removeCallbacks matches by runnable instance, so this must be the same
                    // object that was posted when playback started.
                    MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getProgressRunnable(activity));
                    activity.binding.sheetPlayButton.setIconResource(R.drawable.ic_play_24dp);
                    activity.binding.playFab.setImageResource(R.drawable.ic_play_24dp);
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    MusicActivity.getHandler(activity).post(MusicActivity.getProgressRunnable(activity));
                    activity.binding.sheetPlayButton.setIconResource(R.drawable.ic_pause_24dp);
                    activity.binding.playFab.setImageResource(R.drawable.ic_pause_24dp);
                    break;
            }
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
        // Without metadata nothing is updated, so the previous track's listeners and texts stay in
        // place.
        if(mediaMetadata == null){
            return;
        }
        activity.binding.songName.setText(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        activity.binding.singerName.setText(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        activity.binding.sheetName.setText(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        activity.binding.sheetSubname.setText(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));

        // Both requests use the track's media ID: kind 0 answers with a cover URL and kind 1 with
        // lyric JSON, and they complete independently of each other.
        Shortcuts.get("http://artistpicserver.kuwo.cn/pic.web?type=rid_pic&pictype=url&content=list&size=700&rid=" + mediaMetadata.getDescription().getMediaId(), null, null).enqueue(new LyricLoadCallback(this, 0));
        Shortcuts.get("https://kuwo.cn/openapi/v1/www/lyric/getlyric?musicId=" + mediaMetadata.getDescription().getMediaId(), null, null).enqueue(new LyricLoadCallback(this, 1));

        // Duration is a long in milliseconds and is narrowed to int for the circular progress
        // maximum.
        activity.binding.progressCircular.setMax((int) mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));

        // setOnClickListener keeps a single listener, so rebinding on each metadata change
        // replaces the old one rather than adding to it.
        activity.binding.sheetPlayButton.setOnClickListener(new MusicControlClickListener(2));

        activity.binding.playFab.setOnClickListener(new MusicControlClickListener(3));

        activity.binding.nextButton.setOnClickListener(new MusicControlClickListener(4));

        activity.binding.prevButton.setOnClickListener(new MusicControlClickListener(5));

        // These listeners capture this track's metadata, so they are rebuilt for every new track.
        activity.binding.switchButton.setOnClickListener(new PlayerSheetClickListener(this, mediaMetadata, 0));
        activity.binding.sheetListButton.setOnClickListener(new PlayerSheetClickListener(this, mediaMetadata, 1));
        activity.binding.listButton.setOnClickListener(new ClickDispatcher(20, this));

        try {
            // The value is reset to 0 before the new upper bound is set, so it never sits above
            // the bound. An IllegalStateException from the slider is printed and the rest of the
            // update still runs.
            activity.binding.seekbar.setValueFrom(0f);
            activity.binding.seekbar.setValue(0f);
            activity.binding.seekbar.setValueTo((float) mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
            activity.binding.seekbar.setLabelFormatter(new TargetlessListener(16));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The same millisecond duration is shown as text beside the seek bar.
        activity.binding.max.setText(AnimationHelper.formatTime((int) mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)));

        // The listeners of the previous track are dropped, so each track's are the only ones.
        activity.binding.seekbar.clearOnChangeListeners();
        activity.binding.seekbar.clearOnSliderTouchListeners();
        // Because the lists were just cleared, the seek bar holds exactly one change listener and
        // one touch listener for the current track.
        activity.binding.seekbar.addOnChangeListener(new SeekBarChangeListener(this));
        activity.binding.seekbar.addOnSliderTouchListener(new PlayerSliderListener(3, this));
    }
}
