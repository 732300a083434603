/*
 * Connects one PlayListFragment and its view binding to a refresh layout's pull-to-refresh and
 * load-more events.
 */
package com.app.music.fragment;

import com.app.sansui.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Forwards refresh and load-more events to the static PlayListFragment handlers, passing the
 * fragment and binding captured at construction.
 */
public final class PlayListBinder implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Both fields are fixed at construction, so one binder serves exactly one fragment view and
     * its binding.
     */
    public final FragmentPlaylistBinding binding;
    public final PlayListFragment fragment;

    public PlayListBinder(PlayListFragment playListFragment, FragmentPlaylistBinding fragmentPlaylistBinding) {
        this.fragment = playListFragment;
        this.binding = fragmentPlaylistBinding;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The refresh layout that raised the event is passed on along with the stored fragment and
        // binding.
        PlayListFragment.refresh(this.fragment, this.binding, layout);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        PlayListFragment.loadMore(this.fragment, this.binding, layout);
    }
}
