/*
 * Routes a click to one of two static MusicWyyActivity handlers by the mode fixed at construction:
 * 0 goes to onPrimaryClick, any other value to onSecondaryClick.
 */
package com.app.sansui;

import android.view.View;

public final class MusicWyyClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicWyyActivity activity;

    public MusicWyyClickListener(MusicWyyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> MusicWyyActivity.onPrimaryClick(activity, v);
            default -> MusicWyyActivity.onSecondaryClick(activity, v);
        }
    }
}
