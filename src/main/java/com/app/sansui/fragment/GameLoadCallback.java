/*
 * Serves as both the pull-to-refresh and load-more listener for a refresh layout. It forwards each
 * event, together with the GameFragment and FragmentMovieBinding captured at construction, to the
 * fragment's static dispatch methods, so one instance can be registered for both callbacks.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class GameLoadCallback implements OnRefreshListener, OnLoadMoreListener {
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    public GameLoadCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
        this.fragment = gameFragment;
        this.binding = fragmentMovieBinding;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        // The RefreshLayout that fired the event is passed on so the dispatch method can act on
        // it.
        GameFragment.dispatchRefresh(this.fragment, this.binding, event);
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        GameFragment.dispatchLoadMore(this.fragment, this.binding, event);
    }
}
