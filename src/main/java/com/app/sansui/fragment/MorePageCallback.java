package com.app.sansui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.sansui.adapter.HlxSqAppAdapter;
import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Next page of HlxSqAppFragment: the response's "list" rows appended to the list of HlxSqAppAdapter.
 */
public final class MorePageCallback extends AbstractCallback {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public MorePageCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }

    @Override
    public void onSuccess(Object result) {
        binding.srl.finishLoadMore(true);
        try {
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(
                    new Gson().fromJson((String) result, JsonObject.class).get("list"),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            HlxSqAppFragment.setMorelistmap(fragment, rows);
            int start = HlxSqAppFragment.getListmap(fragment).size();
            HlxSqAppFragment.getListmap(fragment).addAll(rows);
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyItemRangeInserted(start, rows.size());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
