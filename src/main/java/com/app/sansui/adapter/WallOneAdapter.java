/*
 * Binds every row to one image layout and loads the row's image field into it with Glide, cropped
 * to fill; WallTwoAdapter reuses this binding unchanged.
 */
package com.app.sansui.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wallpaper grid (three columns): each row's picture (its "image" field).
 */
public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // One view type for all rows, so any recycled holder fits any row.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        // An absent image field reaches Glide as the text null.
        Glide.with(context).load(String.valueOf(item.get("image"))).centerCrop().into(((ItemImageBinding) binding).image);
    }
}
