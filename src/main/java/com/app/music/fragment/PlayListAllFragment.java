/*
 * Loads the playlist tag list the first time the page shows and passes the response to
 * PlayListAllDataCallback. The fragment and title lists stay owned here and are handed to other
 * classes through static getters.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.support.v4.media.Shortcuts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.AnimationHelper;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentPlaylistAllBinding;

import java.util.ArrayList;
import java.util.List;

/** The playlist category page: categories on the left, a PlayListFragment per category (plain path on the configured server). */
public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    public static final String URL = "/music/playlist/tags";

    /**
     * Final lists, so the getters always return the same instances for callers to fill.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static List<Fragment> getFragments(PlayListAllFragment fragment) {
        return fragment.fragments;
    }

    public static List<String> getTitles(PlayListAllFragment fragment) {
        return fragment.titles;
    }

    @Override
    public void lazyLoad() {
        // Shows the loading dialog before the request is queued.
        AnimationHelper.showLoading(context);
        Shortcuts.get(URL, null, null).enqueue(new PlayListAllDataCallback(this));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity mContext) {
    }
}
