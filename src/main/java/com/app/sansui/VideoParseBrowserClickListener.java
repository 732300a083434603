/*
 * Sends a click on the browser screen to one of two static VideoParseBrowserActivity handlers,
 * chosen by an index set at construction. Index 0 calls callFinishClick, and any other value calls
 * callTipHideClick, each with the activity and the clicked view.
 */
package com.app.sansui;

import android.view.View;

public final class VideoParseBrowserClickListener implements View.OnClickListener {

    public final int action;

    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserClickListener(VideoParseBrowserActivity videoParseBrowserActivity, int i) {
        this.action = i;
        this.activity = videoParseBrowserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoParseBrowserActivity.callFinishClick(this.activity, view);
                return;
            // Any index other than 0 lands here.
            default:
                VideoParseBrowserActivity.callTipHideClick(this.activity, view);
                return;
        }
    }
}
