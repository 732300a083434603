/*
 * Forwards a click on an episode dialog button to MovieDetailsActivity, passing the activity,
 * dialog, episode map and clicked view. Action 0 calls callPlayInPlayer.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * A button of MovieDetailsActivity's episode dialog: 0 plays in the app, 1 copies the link.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final MovieDetailsActivity activity;
    public final AlertDialog dialog;
    public final HashMap item;
    public final int action;

    public DialogButtonClickListener(MovieDetailsActivity activity, AlertDialog dialog, HashMap item, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            MovieDetailsActivity.callPlayInPlayer(activity, dialog, item, view);
        } else {
            MovieDetailsActivity.callCopyLink(activity, dialog, item, view);
        }
    }
}
