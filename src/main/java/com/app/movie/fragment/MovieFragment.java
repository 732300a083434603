package com.app.movie.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMovieBinding;

import http.FolderRequest;

/**
 * One category tab of MovieActivity. Its "url" answers with the category's hot rows (each a
 * "title" and a "type"); every row then loads its own titles (MovieHotAdapter).
 */
public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;

    private void loadRows() {
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = url;
        folderRequest.execute().enqueue(new MovieRowsCallback(this, binding));
    }

    @Override
    public void lazyLoad() {
        loadRows();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity mContext) {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        // The rows are full width, one under the other.
        binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshListener(layout -> loadRows());
    }
}
