/*
 * Next-page handler for HlxSqAppFragment: the rows are stored as the fragment's more-list.
 * HlxPageCallback appends them to the main list and notifies the adapter of the inserted range.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Next page of HlxSqAppFragment: the response's "list" rows appended to the list of HlxSqAppAdapter.
 */
public final class MorePageCallback extends HlxPageCallback<HlxSqAppFragment> {
    public MorePageCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(fragment, binding, true);
    }

    @Override
    public void onFailure(Exception e) {
        // offsetBack runs first; the base onFailure then ends the load-more as failed, because
        // next is true here.
        HlxSqAppFragment.offsetBack(fragment);
        super.onFailure(e);
    }

    @Override
    ArrayList<HashMap<String, Object>> keep(ArrayList<HashMap<String, Object>> rows) {
        HlxSqAppFragment.setMorelistmap(fragment, rows);
        // Returns the main list, not the more-list, because the base class appends the rows to
        // whatever this returns and counts the insert from its old size.
        return HlxSqAppFragment.getListmap(fragment);
    }
}
