/*
 * Gives each sniffed video its own row and hands the binding to a ResultTask of kind 5, run on the
 * calling thread; bindResult, which that kind is for, reads the row's map by keys from
 * DialogHolder.decodeFifth and fills the frame, file name, type and size views.
 */
package com.app.sansui.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.DialogHolder;
import com.app.sansui.ResultTask;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemVideoSniffBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sniffed videos: a frame of the video, its file name, its type and its size.
 */
public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           ArrayList<HashMap<String, Object>> list) {
        // run() is called directly rather than on a new Thread, so the task starts on the binding
        // thread.
        new ResultTask(this, data, viewBinding, 5).run();
    }

    /** Fills one row (ResultTask kind 5). */
    public static void bindResult(VideoSniffAdapter adapter, HashMap map, ItemVideoSniffBinding binding) {
        // The same address feeds Glide and the file name; a missing key gives the text null.
        String url = String.valueOf(map.get(DialogHolder.decodeFifth("f52671043477")));
        Glide.with(adapter.context).load(url).centerCrop().into(binding.image);
        binding.name.setText(URLUtil.guessFileName(url, null, null));
        binding.content.setText(String.valueOf(map.get(DialogHolder.decodeFifth("fb0a56022749"))));
        binding.size.setText(String.valueOf(map.get(DialogHolder.decodeFifth("f91d5f1e0963"))));
    }
}
