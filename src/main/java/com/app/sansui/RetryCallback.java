package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The next page of a folder's file list (sent by {@link FolderLoadTask} mode 1): its rows are
 * added to the shown list; an empty page ends the loading of more.
 */
public final class RetryCallback extends AbstractCallback {
    public final FolderLoadTask loadTask;

    public RetryCallback(FolderLoadTask loadTask) {
        super(1);
        this.loadTask = loadTask;
    }

    @Override
    public final void onSuccess(Object result) {
        LanzouFolderActivity act = loadTask.activity;
        try {
            ArrayList<HashMap<String, Object>> files = FolderCallback.files(act, (String) result);
            if (files.isEmpty()) {
                act.binding.srl.finishLoadMoreWithNoMoreData();
                return;
            }
            LanzouFolderActivity.getList(act).addAll(files);
            ArrayList listmap = LanzouFolderActivity.getListmap(act);
            int start = listmap.size();
            listmap.addAll(files);
            if (act.binding.rv.getAdapter() != null) act.binding.rv.getAdapter().notifyItemRangeInserted(start, files.size());
            act.binding.srl.finishLoadMore(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
            act.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        loadTask.activity.binding.srl.finishLoadMore(false);
    }
}
