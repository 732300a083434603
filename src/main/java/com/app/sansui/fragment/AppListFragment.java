/*
 * A tab that lists one source's files and refreshes on pull or on its first lazy load. Each
 * refresh clears listmap and sends a request to the source url with the device's default user
 * agent. AppListSubmitCallback reads the returned page, adds the sub-folders to listmap and
 * requests the file list; AppListFetchCallback then appends the files and shows listmap. The
 * static getters give those callbacks access to the private fields.
 */
package com.app.sansui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One cloud-drive source of {@link com.app.sansui.LanzouActivity}: its share page is read
 * ({@link AppListSubmitCallback}), then its file list shown ({@link AppListFetchCallback}).
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    private final String url;
    private final int position;
    /**
     * Taken from the constructor; a null argument keeps the empty list made here.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The rows on screen: each refresh refills it from empty, and both callbacks share it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public AppListFragment(String url, int position, ArrayList<HashMap<String, Object>> list) {
        this.url = url;
        this.position = position;
        if (list != null) this.list = list;
    }

    @Override
    public void lazyLoad() {
        // A delay of 0 starts the refresh at once, which fires the refresh listener set in
        // onInitView.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity mContext) {
        binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        binding.srl.setOnRefreshListener(this::refresh);
        // Load-more is off, so each refresh fetches the whole list at once.
        binding.srl.setEnableLoadMore(false);
    }

    private void refresh(RefreshLayout layout) {
        // Cleared first so that repeated pulls do not stack rows from earlier refreshes.
        listmap.clear();
        try {
            HttpClientHolder.FolderRequest request = new HttpClientHolder.FolderRequest();
            request.url = url;
            request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new AppListSubmitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // An error while building or sending the request ends the refresh as failed right
            // away, because no callback will run.
            binding.srl.finishRefresh(false);
        }
    }

    public static String getUrl(AppListFragment fragment) {
        return fragment.url;
    }

    public static int getPosition(AppListFragment fragment) {
        return fragment.position;
    }

    public static ArrayList getListmap(AppListFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getList(AppListFragment fragment) {
        return fragment.list;
    }
}
