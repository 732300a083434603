/*
 * Binds maps with vod_* keys to the same card layout as MovieItemAdapter. The name becomes the
 * title, the remarks become the badge text, and Glide loads the picture URL as the cover.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends com.app.sansui.base.BaseAdapter<HashMap<String,Object>>{

    public MovieOneAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> stringObjectHashMap) {
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> payloads) {
        ItemMovieOneBinding viewBinding = (ItemMovieOneBinding) binding;
        viewBinding.text.setText(String.valueOf(item.get("vod_name")));
        // Unlike MovieItemAdapter, this leaves the badge's visibility unchanged and always gives
        // it the remarks text.
        viewBinding.position.setText(String.valueOf(item.get("vod_remarks")));
        // Uses the same Glide settings as the cover in MovieItemAdapter: centre crop, original
        // size and immediate priority.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get("vod_pic")))
                .centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE))
                .into(viewBinding.image);
    }
}
