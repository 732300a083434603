/*
 * Next-page handler for HlxAppFragment, built the same way as MorePageCallback: the page's rows
 * are kept as the more-list, and the base class appends them to the main list.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Next page of HlxAppFragment: the response's "list" rows appended to the list of HlxAppAdapter.
 */
public final class NextPageCallback extends HlxPageCallback<HlxAppFragment> {
    public NextPageCallback(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(fragment, binding, true);
    }

    @Override
    public void onFailure(Exception e) {
        // Moves the offset back before the base class ends the load-more as failed.
        HlxAppFragment.offsetBack(fragment);
        super.onFailure(e);
    }

    @Override
    ArrayList<HashMap<String, Object>> keep(ArrayList<HashMap<String, Object>> rows) {
        HlxAppFragment.setMorelistmap(fragment, rows);
        // The base class appends the rows starting at this list's old size; for example, with 20
        // rows shown and 10 new ones, it notifies 10 inserts starting at position 20.
        return HlxAppFragment.getListmap(fragment);
    }
}
