/*
 * Forwards each click, with the clicked view, to one of three static methods of
 * BuyerWelfareActivity chosen by kind.
 */
package com.app.sansui;

import android.view.View;

/** Clicks of the random-picture screen: 0 closes it, 1 loads another picture, 2 saves the shown one. */
public final class BuyerWelfareClickListener implements View.OnClickListener {
    public final BuyerWelfareActivity activity;
    public final int kind;

    public BuyerWelfareClickListener(BuyerWelfareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 or 1 starts the download.
        switch (kind) {
            case 0:
                BuyerWelfareActivity.callCloseActivity(activity, v);
                break;
            case 1:
                BuyerWelfareActivity.callRefreshImage(activity, v);
                break;
            default:
                BuyerWelfareActivity.callStartDownload(activity, v);
                break;
        }
    }
}
