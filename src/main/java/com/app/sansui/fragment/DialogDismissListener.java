package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentWallBinding;

/**
 * One instance serves as both the refresh and load-more listener. Each event is forwarded with the
 * fragment and binding captured at construction.
 */
public final class DialogDismissListener implements LoadCallbacks.RefreshListener, LoadCallbacks.LoadMoreListener {
    public final StickerFragment fragment;
    public final FragmentWallBinding wallBinding;

    public DialogDismissListener(StickerFragment fragment, FragmentWallBinding wallBinding) {
        this.fragment = fragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public void onRefreshed(RefreshEvents.WallTabEvent event) {
        // This is for a pull-to-refresh event only; paging goes through onLoadedMore.
        StickerFragment.refresh(this.fragment, this.wallBinding, event);
    }

    @Override
    public void onLoadedMore(RefreshEvents.WallTabEvent event) {
        StickerFragment.loadMore(this.fragment, this.wallBinding, event);
    }
}
