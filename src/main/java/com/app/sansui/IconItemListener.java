package com.app.sansui;

import android.view.View;

import com.app.sansui.base.ItemClickListener;
import com.app.sansui.base.ItemTouchListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * Mode 0 sends item clicks to openDetail, and any other mode sends them to showActionDialog.
 * The item object must be a HashMap, or the cast throws.
 */
public final class IconItemListener implements ItemClickListener, ItemTouchListener, OnRefreshListener {
    public final int mode;
    public final IconActivity activity;

    public IconItemListener(IconActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The pull-to-refresh is the same for every mode.
     */
    @Override
    public void onRefresh(RefreshLayout holder) {
        activity.onRefresh(holder);
    }

    @Override
    public void onItemClick(View v, int position, Object object) {
        switch (mode) {
            case 0:
                activity.openDetail(v, (HashMap) object, position);
                break;
            default:
                activity.showActionDialog(v, (HashMap) object, position);
                break;
        }
    }
}
