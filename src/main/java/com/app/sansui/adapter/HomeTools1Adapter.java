/*
 * Binds each row into ItemHomeTools1Binding by loading a single image through Glide from a map
 * value whose key comes from stringDecrypt. The helper pairs key characters into bytes, XORs the
 * first byte with a constant, and chains each later byte through the previous result and a mask
 * derived from ddecode.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemHomeTools1Binding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTools1Adapter extends BaseAdapter<HashMap<String, Object>> {
    public HomeTools1Adapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // All rows share view type 0 and the ItemHomeTools1Binding layout.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeTools1Binding.class;
    }

    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemHomeTools1Binding binding= (ItemHomeTools1Binding) viewBinding;
        // No override is set here, so Glide sizes the image to the view. A missing value becomes
        // the text "null" before loading.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 106)))).centerInside()
                .priority(Priority.IMMEDIATE)) .into(binding.imageview1);
    }
    public static String stringDecrypt(final String key, int ddecode)
    {
        try
        {
            // One byte is built from every two key characters.
            int count = key.length() / 2;
            final char[] enc = key.toCharArray();
            final byte[] res = new byte[count];
            for (int i = 0; i < count; i++)
            {
                int i1 = "".indexOf(enc[i * 2]) << 4;
                int i2 = "".indexOf(enc[i *
                        2 + 1]);
                res[i] = (byte)(i1 | i2);
            }
            // With the callers' 106 the mask is 106 ^ 55 = 93.
            ddecode = (byte)(ddecode ^ '7');
            byte block = (byte)(res[0] ^ '{');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // block carries the previous output forward, so the bytes must be processed in
                // order from index 1.
                block = (byte)(block ^ res[i] ^ ddecode);
                res[i] = block;
            }
            return new String(res, "");
        }
        catch (Exception e)
        {
            // Errors are printed and an empty string is returned.
            e.printStackTrace();
        }
        return "";
    }
}
