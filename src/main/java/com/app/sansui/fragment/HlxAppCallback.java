/*
 * Serves as both the refresh and load-more listener for HlxAppFragment's refresh layout. It passes
 * each event to the fragment's static dispatch methods, together with the fragment and
 * FragmentMusicTwoBinding captured at construction, so a single instance can be registered for
 * both.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class HlxAppCallback implements OnRefreshListener, OnLoadMoreListener {
    public final HlxAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppCallback(HlxAppFragment hlxAppFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.fragment = hlxAppFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        // The fragment is passed in explicitly because the dispatch methods are static.
        HlxAppFragment.dispatchRefresh(this.fragment, this.binding, event);
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        HlxAppFragment.dispatchLoadMore(this.fragment, this.binding, event);
    }
}
