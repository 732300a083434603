package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentWallBinding;

import event.WallTabEvent;
import listener.LoadMoreListener;
import listener.RefreshListener;

/**
 * Tab-one events go to WallFragment.refresh and tab-two events to WallFragment.loadMore, both with
 * the same fragment and binding.
 */
public final class WallCallbackAdapter implements RefreshListener, LoadMoreListener {
    public final WallFragment wallFragment;
    public final FragmentWallBinding wallBinding;

    public WallCallbackAdapter(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public void onTabOneEvent(WallTabEvent event) {
        WallFragment.refresh(wallFragment, wallBinding, event);
    }

    @Override
    public void onTabTwoEvent(WallTabEvent event) {
        WallFragment.loadMore(wallFragment, wallBinding, event);
    }
}
