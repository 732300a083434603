/*
 * Binds search-result maps to cards that have a title, an optional badge and a cover image. The
 * badge shows the episode information when there is any, otherwise the rating with a 分 suffix, and
 * otherwise it is hidden. Glide loads the cover from the "cover" URL.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.Shortcuts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieItemAdapter extends com.app.sansui.base.BaseAdapter<HashMap<String,Object>>{

    public MovieItemAdapter(ArrayList<HashMap<String,Object>> data) {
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
        viewBinding.text.setText(String.valueOf(item.get("title")));
        //如果存在剧集信息数据显示
        if(!TextUtils.isEmpty(String.valueOf(item.get("episodes_info")))){
            viewBinding.position.setVisibility(View.VISIBLE);
            viewBinding.position.setText(String.valueOf(item.get("episodes_info")));
        }else if(!TextUtils.isEmpty(String.valueOf(item.get("rate")))){
            viewBinding.position.setVisibility(View.VISIBLE);
            viewBinding.position.setText( item.get("rate") + "分");
        }else{
            // GONE also frees the badge's space, unlike INVISIBLE.
            viewBinding.position.setVisibility(View.GONE);
        }
        // The image is centre-cropped, requested at its original size and at immediate priority,
        // and passed through Shortcuts.crossFade before it loads into the card.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get("cover")))
                .centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE))
                .into(viewBinding.image);
    }
}
