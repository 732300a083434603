package com.app.sansui.fragment;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.app.movie.adapter.MovieHotAdapter;

/**
 * Action codes: 0 does nothing, 1 forwards to MovieHotAdapter, 2 and 3 act on the controller's
 * current state, 4 skips to next, and any other value skips to previous.
 */
public final class MusicControlClickListener implements View.OnClickListener {
    public final int action;

    public MusicControlClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // The controller is fetched again from the VideoParseHost singleton on every access, so
        // each check reads its current state.
        int i = this.action;
        if (i == 0) {
            // no action
        } else if (i == 1) {
            MovieHotAdapter.onItemClick(view);
        } else if (i == 2) {
            // For state 0 or 2 this calls the same controller method, and state 3 pauses. Any
            // other state does nothing.
            if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 0) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().play();
            } else if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 2) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().play();
            } else if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 3) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().pause();
            }
        } else if (i == 3) {
            // This is the same state dispatch as action 2, so a change to one branch has to be
            // mirrored in the other.
            if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 0) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().play();
            } else if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 2) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().play();
            } else if (((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getPlaybackState().getState() == 3) {
                ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().pause();
            }
        } else if (i != 4) {
            ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().skipToPrevious();
        } else {
            ((MediaControllerCompat) MediaSessionHolder.VideoParseHost.getInstance().controller).getTransportControls().skipToNext();
        }
    }
}
