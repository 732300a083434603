package com.app.music.adapter;

import android.support.v4.media.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.activity.MusicActivity;
import com.app.sansui.ClickDispatcher;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicHeaderBinding;
import com.app.sansui.databinding.ItemMusicSonglistBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Playlists: a null row (position 0 of the grid) is the header with the charts, every other row a playlist
 * ("name", "img", "listencnt").
 */
public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /** Where the header's chart list comes from (plain path on the configured server). */
    public static final String CHARTS_URL = "/music/bang/list";

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // The header's "all playlists" card goes to the category page.
    public static void onPlayListClick(MusicPlayListAdapter adapter, View view) {
        ((MusicActivity) adapter.context).getBinding().viewPager.setCurrentItem(2);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return item == null ? 0 : 1;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return viewType == 0 ? ItemMusicHeaderBinding.class : ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        if (viewType == 0) {
            ItemMusicHeaderBinding header = (ItemMusicHeaderBinding) binding;
            header.newGo.setOnClickListener(new ClickDispatcher(21, this));
            if (header.rv.getAdapter() == null) {
                Shortcuts.get(CHARTS_URL, null, null).enqueue(new ChartListCallback(this, header));
            }
            return;
        }
        ItemMusicSonglistBinding row = (ItemMusicSonglistBinding) binding;
        row.name.setText(String.valueOf(item.get("name")));
        row.listencnt.setText(String.valueOf(item.get("listencnt")));
        Glide.with(context).load(String.valueOf(item.get("img"))).into(row.image);
    }
}
