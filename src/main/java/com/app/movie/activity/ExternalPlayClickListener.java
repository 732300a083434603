/*
 * Forwards a click to MovieDetailsActivity.callPlayExternal with the stored activity, episode map
 * and clicked view.
 */
package com.app.movie.activity;

import android.view.View;

import java.util.HashMap;

/**
 * The external-play button of MovieDetailsActivity's episode dialog (action 0).
 */
public final class ExternalPlayClickListener implements View.OnClickListener {
    public final int action;
    public final MovieDetailsActivity activity;
    public final HashMap item;

    public ExternalPlayClickListener(int action, MovieDetailsActivity activity, HashMap item) {
        this.action = action;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // action is stored but not read, so every click plays externally whatever its value.
        MovieDetailsActivity.callPlayExternal(activity, item, view);
    }
}
