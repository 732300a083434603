/*
 * Binds every app result to the same icon row layout, with a single view type so any holder fits
 * any row. Each field is read by a key from VxatAppRefreshCallback.hexXorDecode, so these keys
 * must stay the same as the ones that callback stores under.
 */
package com.app.sansui.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageVxatBinding;
import com.app.sansui.fragment.VxatAppRefreshCallback;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * App-search results of the first source: icon, name and the joined details, under the keys that
 * {@link VxatAppRefreshCallback} files them with.
 */
public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VxatAppAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageVxatBinding binding = (ItemImageVxatBinding) viewBinding;
        // centerInside fits the whole icon in the view without cropping; String.valueOf turns an
        // absent key into the text null, which Glide gets as its address.
        Glide.with(context).load(String.valueOf(item.get(VxatAppRefreshCallback.hexXorDecode("21626c")))).centerInside().into(binding.image);
        binding.name.setText(String.valueOf(item.get(VxatAppRefreshCallback.hexXorDecode("26696a6e"))));
        binding.content.setText(String.valueOf(item.get(VxatAppRefreshCallback.hexXorDecode("3c7b626e"))));
    }
}
