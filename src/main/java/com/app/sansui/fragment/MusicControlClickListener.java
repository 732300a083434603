/*
 * Handles clicks for media playback buttons and a few other uses, picked by the action code given
 * at construction. Playback codes drive the transport controls of the controller held by the
 * MediaSessionHolder.Session singleton. The other codes either do nothing or hand off to
 * MovieHotAdapter.
 */
package com.app.sansui.fragment;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.app.movie.adapter.MovieHotAdapter;

public final class MusicControlClickListener implements View.OnClickListener {
    public final int action;

    public MusicControlClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // The controller is fetched again from the Session singleton on every access, so
        // each check reads its current state.
        int i = this.action;
        // Code 0 is a deliberate no-op, used where a click must be accepted with no effect, such
        // as a snackbar button.
        if (i == 0) {
            // no action
        } else if (i == 1) {
            // Code 1 needs no session; it delegates straight to the adapter's static handler.
            MovieHotAdapter.onItemClick(view);
        } else if (i == 2) {
            // For STATE_NONE or STATE_PAUSED this plays, and STATE_PLAYING pauses. Any
            // other state does nothing.
            if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().play();
            } else if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().play();
            } else if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().pause();
            }
        } else if (i == 3) {
            if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().play();
            } else if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().play();
            } else if (MediaSessionHolder.Session.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                MediaSessionHolder.Session.getInstance().controller.getTransportControls().pause();
            }
        } else if (i != 4) {
            MediaSessionHolder.Session.getInstance().controller.getTransportControls().skipToPrevious();
        } else {
            MediaSessionHolder.Session.getInstance().controller.getTransportControls().skipToNext();
        }
    }
}
