/*
 * Handles a click by the mode fixed at construction: 0 acts as the back button, any other value
 * opens DownActivity from the activity's context.
 */
package com.app.sansui;

import android.view.View;

public final class NewsClickListener implements View.OnClickListener {
    public final int mode;
    public final NewsActivity activity;

    public NewsClickListener(NewsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> activity.onBackPressed();
            default -> activity.startActivity(new android.content.Intent(activity.context, DownActivity.class));
        }
    }
}
