package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMusicTwoBinding;

/**
 * Routes refresh and load-more events for one HlxAppFragment and its binding to the fragment's
 * static loaders. It holds no other state.
 */
public final class HlxAppCallback implements LoadCallbacks.RefreshListener, LoadCallbacks.LoadMoreListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppCallback(HlxAppFragment hlxAppFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.fragment = hlxAppFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefresh(RefreshEvents.WallTabEvent wallRefreshEvent) {
        HlxAppFragment.loadFirstPage(this.fragment, this.binding, wallRefreshEvent);
    }

    @Override
    public void onLoadMore(RefreshEvents.WallTabEvent wallRefreshEvent) {
        HlxAppFragment.loadMore(this.fragment, this.binding, wallRefreshEvent);
    }
}
