/*
 * Routes one click listener class to three ShortVideoActivity handlers by action code: 0 goes to
 * back, 1 to search, and any other value to paste. Each call passes the activity and the clicked
 * view to a static forwarding method.
 */
package com.app.sansui;

import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int action;
    public final ShortVideoActivity activity;

    public ShortVideoClickListener(ShortVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ShortVideoActivity.forwardBackClick(activity, view);
                break;
            case 1:
                ShortVideoActivity.forwardSearchClick(activity, view);
                break;
            default:
                ShortVideoActivity.forwardPasteClick(activity, view);
                break;
        }
    }
}
