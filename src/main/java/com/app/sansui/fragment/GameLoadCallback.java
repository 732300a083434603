package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMovieBinding;

/**
 * Routes pull-to-refresh and load-more events for one GameFragment and its binding to the
 * fragment's static handlers. It holds no state beyond those two references.
 */
public final class GameLoadCallback implements LoadCallbacks.RefreshListener, LoadCallbacks.LoadMoreListener {
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    public GameLoadCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
        this.fragment = gameFragment;
        this.binding = fragmentMovieBinding;
    }

    @Override
    public void onRefresh(RefreshEvents.WallTabEvent wallRefreshEvent) {
        GameFragment.resetAndLoad(this.fragment, this.binding, wallRefreshEvent);
    }

    @Override
    public void onLoadMore(RefreshEvents.WallTabEvent wallRefreshEvent) {
        GameFragment.loadNextPage(this.fragment, this.binding, wallRefreshEvent);
    }
}
