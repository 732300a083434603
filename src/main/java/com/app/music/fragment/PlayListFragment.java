/*
 * Pages through the playlists of the category whose id comes in the fragment arguments: the
 * PlayListBinder set as both refresh listeners calls refresh or loadMore, which set page and call
 * load, and load joins the id and page number to URL and enqueues the request with a
 * PlayListDataCallback given this fragment and its binding.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.support.v4.media.Shortcuts;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.databinding.FragmentPlaylistBinding;
import com.app.sansui.base.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** The playlists of one category (argument "id"), page by page (plain path on the configured server). */
public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    public static final String URL = "/music/playlist/tag?id=";

    /**
     * Page number sent as pn, starting at 1; loadMore raises it and refresh puts it back to 1.
     */
    int page = 1;

    // Refresh: the first page again.
    public static void refresh(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout layout) {
        fragment.page = 1;
        fragment.load(binding);
    }

    // Load more: the next page.
    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout layout) {
        // Raised before loading, so the first load-more after page 1 asks for pn=2.
        fragment.page++;
        fragment.load(binding);
    }

    private void load(FragmentPlaylistBinding binding) {
        // For id 7 on page 2 the path is /music/playlist/tag?id=7&pn=2; requireArguments throws if
        // the fragment was given no arguments.
        Shortcuts.get(URL + requireArguments().getString("id") + "&pn=" + page, null, null).enqueue(new PlayListDataCallback(this, binding));
    }

    @Override
    public void lazyLoad() {
        // Starts a refresh with no delay, which reaches the refresh listener and so loads page 1.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity mContext) {
        // One binder serves as both listeners, so refresh and load-more share this fragment's page
        // counter.
        PlayListBinder binder = new PlayListBinder(this, binding);
        binding.srl.setOnRefreshListener(binder);
        binding.srl.setOnLoadMoreListener(binder);
    }
}
