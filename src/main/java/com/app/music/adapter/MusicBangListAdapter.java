/*
 * Binds chart rows from untyped maps with one view type, where the rank comes from list order
 * rather than any field of the row. The "more" button gets its own listener with the row's item
 * and position.
 */
package com.app.music.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.adapter.AdapterClickListener;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** A chart row: rank, "name" and "intro"; "more" opens the chart like the row. */
public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    public static void dispatchMoreClick(MusicBangListAdapter adapter, HashMap hashMap, int position, View view) {
        // Passes the same adapter, item, position and view to the base item-click dispatch.
        BaseAdapter.dispatchItemClick(adapter, hashMap, position, view);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding row = (ItemMusicBangListBinding) binding;
        // Rank is the position plus one, so position 0 shows "1".
        row.text.setText(String.valueOf(position + 1));
        row.name.setText(String.valueOf(item.get("name")));
        // A missing "intro" appears as "null".
        row.content.setText(String.valueOf(item.get("intro")));
        row.more.setOnClickListener(new AdapterClickListener(this, item, position, 4));
    }
}
