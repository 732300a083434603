/*
 * Binds rows into ItemIconListBinding, showing a name and an icon taken straight from the row map,
 * with both keys supplied by stringDecrypt. Unlike the adapters that load from a URL, this one
 * needs the icon to already be stored in the map as a Drawable object.
 */
package com.app.sansui.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemIconListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IconListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public IconListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // All rows share view type 0 and one binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIconListBinding.class;
    }

    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemIconListBinding binding= (ItemIconListBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",66))));
        // The cast throws ClassCastException if the stored value is not a Drawable, and a null
        // value clears the image.
        binding.imageview1.setImageDrawable((Drawable)  data.get(stringDecrypt("",66)));
    }
    public static String stringDecrypt(final String key, int ddecode)
    {
        try
        {
            // Pairs of key characters become single bytes, and a trailing odd character is
            // dropped.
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
            // With the callers' 66 the mask is 66 ^ 53 = 119.
            ddecode = (byte)(ddecode ^ '5');
            byte block = (byte)(res[0] ^ '1');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // Each byte is chained to the previous result, so the order of processing matters.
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
