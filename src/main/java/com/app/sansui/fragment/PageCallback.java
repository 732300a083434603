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
 * First page of HlxSqAppFragment: the response's "list" rows shown in HlxSqAppAdapter.
 */
public final class PageCallback extends AbstractCallback {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public PageCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    @Override
    public void onSuccess(Object result) {
        binding.srl.finishRefresh(true);
        try {
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(
                    new Gson().fromJson((String) result, JsonObject.class).get("list"),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            HlxSqAppFragment.setListmap(fragment, rows);
            binding.rv.setLayoutManager(new LinearLayoutManager(fragment.context));
            binding.rv.setAdapter(new HlxSqAppAdapter(HlxSqAppFragment.getListmap(fragment)));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
