/*
 * Shows sniffed images in a list that slides each new item up over 200 ms. Callers add entries
 * with addImages and clear them with removeDataAll; both need onInitView to have created the
 * adapter first. Taps on items are accepted but do nothing.
 */
package com.app.sansui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.ImageSniffAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    /**
     * Given to the adapter when it is created; entries change only through the adapter's methods.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ImageSniffAdapter imageSniffAdapter;

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> map) {
        imageSniffAdapter.addData(map);
    }

    public void removeDataAll() {
      imageSniffAdapter.removeDataAll();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity mActivity) {
        // 开启动画
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        // Keeps up to 9999 item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        imageSniffAdapter = new ImageSniffAdapter(listmap);
        // The empty listener makes taps on images do nothing.
        imageSniffAdapter.setOnItemClickListener((view, map, position) -> {
        });
        binding.rv.setAdapter(imageSniffAdapter);
    }

    @Override
    public void lazyLoad() {
    }

}
