/*
 * Second step of an AppListFragment refresh: receives the file-list response that
 * AppListSubmitCallback requested and parses it as a JSON object into a map. The rows that
 * FolderCallback.textList picks out are added to the fragment's listmap, after the sub-folder rows
 * already placed there. It then ends the refresh and installs a new AppListAdapter over listmap,
 * whose clicks go to a SharedListener with selector 10.
 */
package com.app.sansui.fragment;

import com.app.sansui.FolderCallback;
import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.utils.AbstractCallback;
import com.hjq.gson.factory.GsonFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The file list of an {@link AppListFragment}'s source: the JSON "text" list goes after the
 * sub-folders; a row click routes through merged class case 10.
 */
public final class AppListFetchCallback extends AbstractCallback {
    /**
     * The fragment is reached through the earlier step of the same refresh.
     */
    public final AppListSubmitCallback submitCallback;

    public AppListFetchCallback(AppListSubmitCallback submitCallback) {
        super(1);
        this.submitCallback = submitCallback;
    }

    /** The hidden texts of this class are not decoded here. */
    public static String decode(String str) {
        return str;
    }

    @Override
    public final void onSuccess(Object result) {
        AppListFragment fragment = submitCallback.fragment;
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {}.getType());
            ArrayList<HashMap<String, Object>> files = FolderCallback.textList(map);
            // A null result from textList adds nothing, so only the sub-folder rows are shown.
            if (files != null) AppListFragment.getListmap(fragment).addAll(files);
            fragment.binding.srl.finishRefresh(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
            fragment.binding.srl.finishRefresh(false);
        }
        // Runs after both a parse and a parse error, so a failed parse still shows the sub-folder
        // rows.
        AppListAdapter adapter = new AppListAdapter(AppListFragment.getListmap(fragment));
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(10, this));
        fragment.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed request ends the refresh as failed and leaves the current adapter in place.
        submitCallback.fragment.binding.srl.finishRefresh(false);
    }
}
