package com.app.sansui;

import android.view.View;

import com.app.sansui.base.ItemTouchListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * The favourites list's listeners in one class: mode 0 is the pull-to-refresh, 1 the item click and 2 the
 * item long-click of {@link LoveActivity}.
 */
public final class ItemClickListener implements com.app.sansui.base.ItemClickListener, ItemTouchListener, OnRefreshListener {
    public final int mode;
    public final Object target;
    /** The switch-panel option names of {@link DownActivity} (mode 2 there is its panel's item click). */
    public final String[] names;

    public ItemClickListener(LoveActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
        this.names = null;
    }

    public ItemClickListener(DownActivity activity, String[] names, int mode) {
        this.mode = mode;
        this.target = activity;
        this.names = names;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LoveActivity.onRefresh((LoveActivity) target, refreshLayout);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        if (target instanceof DownActivity) {
            DownActivity.callHandleSwitchItem((DownActivity) target, names, view, (HashMap) item, position);
            return;
        }
        switch (mode) {
            case 1:
                LoveActivity.openAppDetails((LoveActivity) target, view, (HashMap) item, position);
                break;
            default:
                LoveActivity.showDeleteDialog((LoveActivity) target, view, (HashMap) item, position);
                break;
        }
    }
}
