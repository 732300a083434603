package com.app.sansui.fragment;

import android.support.v4.media.session.u16f1u16f1u16f1u16f2u16f4_2;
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
            if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 0) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
            } else if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 2) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
            } else if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 3) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ.pause();
            }
        } else if (i == 3) {
            // This is the same state dispatch as action 2, so a change to one branch has to be
            // mirrored in the other.
            if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 0) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
            } else if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 2) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
            } else if (((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛲ().ᛱᛱᛱᛱᛶ == 3) {
                ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ.pause();
            }
        } else if (i != 4) {
            ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ.skipToPrevious();
        } else {
            ((u16f1u16f1u16f1u16f2u16f4_2) MediaSessionHolder.VideoParseHost.getInstance().controller).ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ.skipToNext();
        }
    }
}
