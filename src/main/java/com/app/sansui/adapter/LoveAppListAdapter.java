/*
 * Fills each ItemLoveAppListBinding row from one map: a name, two text fields and a 200 by 200
 * thumbnail. All rows report view type 0, so onCreateView always gives the same binding. Each map
 * key is produced by stringDecrypt during binding. The st label receives text and a colour but is
 * always left hidden.
 */
package com.app.sansui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemLoveAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class LoveAppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public LoveAppListAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex-encoded string that was scrambled with a rolling XOR.
    public static String stringDecrypt(String str, int shift) {
        try {
            // Two characters form one byte, high nibble first, so an odd-length input drops its
            // final character.
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < buff.length; i++) {
                buff[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // With the shift of 48 used in onBindView, key is 48 ^ 57 = 9.
            byte key = (byte) (shift ^ 57);
            buff[0] = (byte) (buff[0] ^ 11);
            // Each byte after the first is XORed with the already-decoded byte before it and with
            // key, so the order of the loop matters.
            for (int i2 = 1; i2 < buff.length; i2++) {
                buff[i2] = (byte) ((buff[i2] ^ buff[i2 - 1]) ^ key);
            }
            return new String(buff, "");
        } catch (Exception e) {
            // Any exception is printed and the method returns an empty string rather than failing
            // the bind.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLoveAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int _position, int _type, ArrayList<HashMap<String, Object>> _list) {
        final ItemLoveAppListBinding binding = (ItemLoveAppListBinding) _binding;
        // String.valueOf makes a missing entry show as "null"; replace then removes every
        // occurrence of a second decoded substring from the name.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 48))).replace(stringDecrypt("", 48), ""));
        // The cast requires the stored value to be a CharSequence; any other type throws
        // ClassCastException while the row binds.
        binding.size.setText((CharSequence) item.get(stringDecrypt("", 48)));
        binding.content.setText((CharSequence) item.get(stringDecrypt("", 48)));
        // The thumbnail is resized to 200 by 200 and centre-cropped, shown without a fade, and
        // kept in both the memory and disk caches.
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 48)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
        // st is hidden on every bind, so the text and colour set after this line stay invisible.
        binding.st.setVisibility(View.GONE);
        binding.st.setText(stringDecrypt("", 48));
        binding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
