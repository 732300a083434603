/*
 * Binds each map-backed row into an ItemImageVxatBinding: an image loaded through Glide, a name,
 * and a content line built from map values. Every map key and text fragment comes from
 * stringDecrypt, a static helper that turns pairs of key characters into bytes and chains them
 * through XOR before building the string. BaseAdapter supplies context, asks onCreateView for the
 * binding class, then calls onBindView for each row.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HlxAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type, but onCreateView ignores
        // viewType and always answers the same binding class.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemImageVxatBinding binding= (ItemImageVxatBinding) viewBinding;
        // String.valueOf turns a missing value into the text "null", which Glide then tries to
        // load. Integer.MIN_VALUE on both sides is Glide's original-size marker, so the image is
        // not scaled down to the view.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(data.get(stringDecrypt("",115)))).centerInside()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",115))));
        // The content text joins two map values, each followed by its own suffix from
        // stringDecrypt. A missing value shows up as "null" through string concatenation.
        binding.content.setText(data.get(stringDecrypt("",115))+stringDecrypt("",115)+data.get(stringDecrypt("",115))+stringDecrypt("",115));
    }
    public static String stringDecrypt(final String key, int ddecode)
    {
        try
        {
            // Two key characters make one byte, so an odd trailing character is ignored.
            int count = key.length() / 2;
            final char[] enc = key.toCharArray();
            final byte[] res = new byte[count];
            for (int i = 0; i < count; i++)
            {
                // indexOf gives the character's position in the lookup string as a nibble, and the
                // first character of each pair is shifted into the high four bits.
                int i1 = "".indexOf(enc[i * 2]) << 4;
                int i2 = "".indexOf(enc[i *
                        2 + 1]);
                res[i] = (byte)(i1 | i2);
            }
            // For the callers' 115 this is 115 ^ 70 = 53, the mask applied between neighbouring
            // bytes below.
            ddecode = (byte)(ddecode ^ 'F');
            byte block = (byte)(res[0] ^ '$');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // Each output byte folds in the previous output, so changing one input byte alters
                // every byte after it.
                block = (byte)(block ^ res[i] ^ ddecode);
                res[i] = block;
            }
            return new String(res, "");
        }
        catch (Exception e)
        {
            // Any failure is printed and replaced by an empty result, so callers never see an
            // exception.
            e.printStackTrace();
        }
        return "";
    }
}
