/*
 * Forwards a list item click to AppDetailsActivity by the action code set at construction: 0 calls
 * openAppDetails and any other value calls openItemLink, each given the view, the item cast to
 * HashMap and its position; an item that is not a HashMap throws ClassCastException.
 */
package com.app.sansui;

import android.view.View;

import com.app.sansui.base.ItemClickListener;

import java.util.HashMap;

public final class AppDetailsItemListener implements ItemClickListener {
    public final AppDetailsActivity activity;
    public final int action;

    public AppDetailsItemListener(AppDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (action) {
            case 0:
                activity.openAppDetails(view, (HashMap) item, position);
                break;
            default:
                activity.openItemLink(view, (HashMap) item, position);
                break;
        }
    }
}
