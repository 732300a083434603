/*
 * Routes a click to AppDetailsActivity by the action code set at construction: 0 calls shareText,
 * 1 calls goBack, and any other value calls showOptionsDialog, each given the clicked view.
 */
package com.app.sansui;

import android.view.View;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final AppDetailsActivity activity;
    public final int action;

    public AppDetailsClickListener(AppDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.shareText(view);
                break;
            case 1:
                activity.goBack(view);
                break;
            default:
                activity.showOptionsDialog(view);
                break;
        }
    }
}
