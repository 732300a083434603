/*
 * Forwards a click to LanzouFolderActivity: mode 0 runs its back handler, and any other mode opens
 * its content dialog, each given the activity and the clicked view.
 */
package com.app.sansui;

import android.view.View;

public final class LanzouFolderClickListener implements View.OnClickListener {

    public final int mode;
    public final LanzouFolderActivity activity;

    public LanzouFolderClickListener(LanzouFolderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                LanzouFolderActivity.onBackClick(activity, v);
                break;
            default:
                LanzouFolderActivity.showContentDialog(activity, v);
                break;

        }
    }
}
