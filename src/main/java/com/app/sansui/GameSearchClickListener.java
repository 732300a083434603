/*
 * Click listener for GameSearchActivity that sends kind 0 clicks to onFirstViewClick and every
 * other kind to onSecondViewClick, passing the clicked view along.
 */
package com.app.sansui;

import android.view.View;

public final class GameSearchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each target handler needs its own instance.
     */
    public final int kind;
    public final GameSearchActivity activity;

    public GameSearchClickListener(GameSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                GameSearchActivity.onFirstViewClick(activity, v);
                break;
            default:
                GameSearchActivity.onSecondViewClick(activity, v);
                break;
        }
    }
}
