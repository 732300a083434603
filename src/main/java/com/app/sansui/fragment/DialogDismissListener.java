/*
 * Routes pull-to-refresh and pull-up load-more events from a refresh layout to static handlers on
 * StickerFragment. It passes along the fragment and wall binding captured at construction, so the
 * handlers can reach the sticker list and its views. One instance can be registered as both
 * listeners.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class DialogDismissListener implements OnRefreshListener, OnLoadMoreListener {
    public final StickerFragment fragment;
    public final FragmentWallBinding wallBinding;

    public DialogDismissListener(StickerFragment fragment, FragmentWallBinding wallBinding) {
        this.fragment = fragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        StickerFragment.onRefresh(this.fragment, this.wallBinding, event);
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        StickerFragment.onLoadMore(this.fragment, this.wallBinding, event);
    }
}
