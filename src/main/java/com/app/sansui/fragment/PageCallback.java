/*
 * Adapts the shared page callback to HlxSqAppFragment: keep hands the parsed rows to the fragment,
 * and adapter wraps a given list in a new HlxSqAppAdapter.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.HlxSqAppAdapter;
import com.app.sansui.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * First page of HlxSqAppFragment: the response's "list" rows shown in HlxSqAppAdapter.
 */
public final class PageCallback extends HlxPageCallback<HlxSqAppFragment> {
    public PageCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(fragment, binding, false);
    }

    @Override
    ArrayList<HashMap<String, Object>> keep(ArrayList<HashMap<String, Object>> rows) {
        HlxSqAppFragment.setListmap(fragment, rows);
        // Returns the fragment's stored list rather than rows, so callers get whatever the
        // fragment holds after setListmap.
        return HlxSqAppFragment.getListmap(fragment);
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<HashMap<String, Object>> list) {
        return new HlxSqAppAdapter(list);
    }
}
