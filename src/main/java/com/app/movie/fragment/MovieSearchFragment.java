package com.app.movie.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMovieBinding;

import http.FolderRequest;

/**
 * The results of one source for a movie name ("url" and "name" arguments): a grid of titles, a
 * click on one opens its details.
 */
public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;
    private String name;

    private void load() {
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = url;
        folderRequest.addParam("wd", name);
        folderRequest.execute().enqueue(new MovieSearchCallback(this));
    }

    /** Searches another name; a page not shown yet searches it when it first shows. */
    public void search(String name) {
        this.name = name;
        if (binding != null) {
            load();
        }
    }

    @Override
    public void lazyLoad() {
        load();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity mContext) {
        if (getArguments() != null) {
            url = getArguments().getString("url");
            if (name == null) {
                name = getArguments().getString("name");
            }
        }
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshListener(layout -> load());
    }
}
