package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.databinding.FragmentAppListBinding;
import com.app.sansui.utils.AbstractCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the next page of a folder's file list (load more) and appends its rows to the tab's
 * list; a failed or unreadable page ends the load-more as failed.
 */
public final class FileListMoreCallback extends AbstractCallback {
    public final ResponseHandler handler;

    public FileListMoreCallback(ResponseHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        AppList1Fragment fragment = (AppList1Fragment) handler.host;
        FragmentAppListBinding binding = (FragmentAppListBinding) handler.payload;
        try {
            ArrayList<HashMap<String, Object>> files = FailureCallback.parseList((String) result);
            AppList1Fragment.getList(fragment).addAll(files);
            AppList1Fragment.getListmap(fragment).addAll(files);
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        RecyclerView.Adapter<?> adapter = binding.rv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.srl.finishLoadMore(true);
    }

    @Override
    public void onFailure(Exception e) {
        ((FragmentAppListBinding) handler.payload).srl.finishLoadMore(false);
    }
}
