/*
 * Binds each map to an ItemMusicOneBinding row that shows a song field and a singer field. Unlike
 * most adapters here, it returns the row's own position as its view type.
 */
package com.app.sansui.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicOneAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex-encoded string that was scrambled with a rolling XOR.
    public static String stringDecrypt(String str, int shift) {
        try {
            // Two characters give one byte, high nibble first, so an odd-length string drops its
            // last character.
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < buff.length; i++) {
                buff[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // For the shift of 103 used in onBindView, key is 103 ^ 62 = 89.
            byte key = (byte) (shift ^ 62);
            buff[0] = (byte) (buff[0] ^ 5);
            // Each byte after the first depends on the decoded byte before it, so the loop must
            // run from left to right.
            for (int i2 = 1; i2 < buff.length; i2++) {
                buff[i2] = (byte) ((buff[i2] ^ buff[i2 - 1]) ^ key);
            }
            return new String(buff, "");
        } catch (Exception e) {
            // Any failure is printed and gives an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Because the position itself is returned, no two rows report the same view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int _position, int _type, ArrayList<HashMap<String, Object>> _list) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) _binding;
        // String.valueOf shows a missing entry as the text "null".
        binding.song.setText(String.valueOf(item.get(stringDecrypt("", 103))));
        binding.singer.setText(String.valueOf(item.get(stringDecrypt("", 103))));
    }
}
