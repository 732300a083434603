/*
 * Binds each map in the list to one ItemInformBinding row, which holds a text label and an image
 * loaded through Glide. Every row reports view type 0, so onCreateView always supplies the same
 * binding class. The map keys are produced by stringDecrypt each time a row is bound.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemInformBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public InformListAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex-encoded string that was scrambled with a rolling XOR.
    public static String stringDecrypt(String str, int shift) {
        try {
            // Two input characters make one output byte, high nibble first, so an input of odd
            // length loses its last character.
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < buff.length; i++) {
                buff[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // With the shift of 73 used below, key is 73 ^ 48 = 121.
            byte key = (byte) (shift ^ 48);
            buff[0] = (byte) (buff[0] ^ 60);
            // Each later byte is XORed with the byte before it, which is already decoded, and with
            // key, so the loop must run left to right.
            for (int i2 = 1; i2 < buff.length; i2++) {
                buff[i2] = (byte) ((buff[i2] ^ buff[i2 - 1]) ^ key);
            }
            return new String(buff, "");
        } catch (Exception e) {
            // Any failure while decoding is printed and gives an empty result, so callers never
            // see an exception.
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
        return ItemInformBinding.class;
    }

    @Override
    public void onBindView(final ViewBinding _binding, final HashMap<String, Object> item, final int _position, final int _type, final ArrayList<HashMap<String, Object>> _list) {
        final ItemInformBinding binding = (ItemInformBinding) _binding;
        // A missing entry, or one whose text is empty, hides the label with GONE so it takes no
        // space. Any other value shows it again, because a recycled row may arrive still hidden.
        if (item.get(stringDecrypt("", 73)) == null || TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 73))))) {
            binding.name.setVisibility(View.GONE);
        } else {
            binding.name.setVisibility(View.VISIBLE);
        }
        // String.valueOf turns a null entry into the text "null", but the check above has already
        // hidden the label in that case.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 73))));
        // Glide scales the image to fit inside the view without cropping, and requests it at
        // IMMEDIATE priority.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 73)))).centerInside().priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
