/*
 * Forwards a click to MovieActivity: callOnBackClick when action is 0, callOnSearchClick for any
 * other value, each with the stored activity and the clicked view.
 */
package com.app.movie.activity;

import android.view.View;

/**
 * Click listener for MovieActivity: 0 goes back, 1 searches.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int action;

    public ActivityClickListener(MovieActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            MovieActivity.callOnBackClick(activity, view);
        } else {
            MovieActivity.callOnSearchClick(activity, view);
        }
    }
}
