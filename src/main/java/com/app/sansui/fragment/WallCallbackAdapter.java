/*
 * Routes SmartRefreshLayout pull-to-refresh and load-more events to WallFragment's static
 * callRefresh and callLoadMore, passing the stored fragment and binding along with the event's
 * layout.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentWallBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Refresh events go to WallFragment.refresh and load-more events to WallFragment.loadMore, both with
 * the same fragment and binding.
 */
public final class WallCallbackAdapter implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Both are set once in the constructor, so every event this listener receives targets the same
     * fragment and binding.
     */
    public final WallFragment wallFragment;
    public final FragmentWallBinding wallBinding;

    public WallCallbackAdapter(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        WallFragment.callRefresh(wallFragment, wallBinding, event);
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        WallFragment.callLoadMore(wallFragment, wallBinding, event);
    }
}
