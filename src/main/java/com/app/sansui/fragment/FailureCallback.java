package com.app.sansui.fragment;

import android.view.View;

import androidx.constraintlayout.core.state.SharedListener;

import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.databinding.FragmentAppListBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives a folder's file list (the JSON array under "list"): its rows follow the pinned rows and
 * the sub-folders in the tab's list, and a row click goes to the merged class's case 9. A failed
 * or unreadable list takes the same path as a failed share page.
 */
public final class FailureCallback extends AbstractCallback {
    public final AppListCallback appListCallback;

    public FailureCallback(AppListCallback appListCallback) {
        super(1);
        this.appListCallback = appListCallback;
    }

    // The decoder of the hidden texts is not part of this tree: the text is returned unchanged.
    public static String decode(String text) {
        return text;
    }

    static ArrayList<HashMap<String, Object>> parseList(String json) {
        Gson gson = new Gson();
        HashMap<String, Object> root = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        return gson.fromJson(gson.toJson(root.get("list")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
    }

    @Override
    public void onSuccess(Object result) {
        AppList1Fragment fragment = (AppList1Fragment) appListCallback.target;
        FragmentAppListBinding binding = fragment.binding;
        try {
            ArrayList<HashMap<String, Object>> files = parseList((String) result);
            AppList1Fragment.getList(fragment).addAll(files);
            AppList1Fragment.getListmap(fragment).addAll(files);
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        AppListAdapter adapter = new AppListAdapter(AppList1Fragment.getListmap(fragment));
        adapter.setOnItemClickListener(new SharedListener(9, this));
        binding.rv.setAdapter(adapter);
        binding.layout.setVisibility(View.GONE);
        binding.rv.setVisibility(View.VISIBLE);
        binding.srl.finishRefresh(true);
    }

    @Override
    public void onFailure(Exception e) {
        AppList1Fragment fragment = (AppList1Fragment) appListCallback.target;
        fragment.context.runOnUiThread(new androidx.constraintlayout.helper.widget.SharedTask(7, appListCallback));
    }
}
