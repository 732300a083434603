/*
 * Routes the folder screen's pull-to-refresh and load-more gestures to the static refresh and
 * loadMore methods of LanzouFolderActivity, passing the layout so those methods can finish the
 * gesture.
 */
package com.app.sansui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull-to-refresh and load-more of {@link LanzouFolderActivity}. */
public final class LanzouFolderRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    /**
     * One listener serves both gestures, so the layout calls the same activity for each.
     */
    public final LanzouFolderActivity activity;

    public LanzouFolderRefreshListener(LanzouFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LanzouFolderActivity.refresh(activity, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LanzouFolderActivity.loadMore(activity, refreshLayout);
    }
}
