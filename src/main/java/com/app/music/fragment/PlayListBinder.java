package com.app.music.fragment;

import com.app.sansui.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Forwards add and remove events to the static PlayListFragment handlers, passing the fragment and
 * binding captured at construction.
 */
public final class PlayListBinder implements OnRefreshListener, OnLoadMoreListener {
    public final FragmentPlaylistBinding binding;
    public final PlayListFragment fragment;

    public PlayListBinder(PlayListFragment playListFragment, FragmentPlaylistBinding fragmentPlaylistBinding) {
        this.fragment = playListFragment;
        this.binding = fragmentPlaylistBinding;
    }

    @Override
    public void onRefresh(RefreshLayout refreshEvent) {
        PlayListFragment.handleItemAdded(this.fragment, this.binding, refreshEvent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshEvent) {
        PlayListFragment.handleItemRemoved(this.fragment, this.binding, refreshEvent);
    }
}
