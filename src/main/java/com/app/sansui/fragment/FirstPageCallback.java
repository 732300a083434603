/*
 * First-page handler for HlxAppFragment: HlxPageCallback parses the rows and ends the refresh.
 * This class stores the rows as the fragment's list and shows them in a new HlxAppAdapter.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.HlxAppAdapter;
import com.app.sansui.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * First page of HlxAppFragment: the response's "list" rows shown in HlxAppAdapter.
 */
public final class FirstPageCallback extends HlxPageCallback<HlxAppFragment> {
    public FirstPageCallback(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(fragment, binding, false);
    }

    @Override
    ArrayList<HashMap<String, Object>> keep(ArrayList<HashMap<String, Object>> rows) {
        // Replaces the list, so a refresh drops the rows of earlier pages; the adapter gets the
        // list returned by the getter.
        HlxAppFragment.setListmap(fragment, rows);
        return HlxAppFragment.getListmap(fragment);
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<HashMap<String, Object>> list) {
        return new HlxAppAdapter(list);
    }
}
