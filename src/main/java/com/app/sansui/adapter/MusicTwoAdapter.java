/*
 * Binds each map to an ItemMusicTwoBinding row with a name, a list of singers and an image loaded
 * through Glide. Each row reports its own position as its view type. The singer value goes through
 * a Gson round trip so that it can be read as a list of strings.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex-encoded string that was scrambled with a rolling XOR.
    public static String stringDecrypt(String str, int shift) {
        try {
            // Two characters form each byte, high nibble first, so an odd-length input loses its
            // last character.
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < buff.length; i++) {
                buff[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // For the shift of 16 used in onBindView, key is 16 ^ 108 = 124.
            byte key = (byte) (shift ^ 108);
            buff[0] = (byte) (buff[0] ^ 118);
            // Every byte after the first is XORed with the already-decoded byte before it and with
            // key, so the order of decoding matters.
            for (int i2 = 1; i2 < buff.length; i2++) {
                buff[i2] = (byte) ((buff[i2] ^ buff[i2 - 1]) ^ key);
            }
            return new String(buff, "");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position means that no two rows share a view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int _position, int _type, ArrayList<HashMap<String, Object>> _list) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) _binding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 16))));
        // The value is serialised to JSON and then parsed back as ArrayList<String>, which turns
        // whatever list object is stored into a typed list of strings.
        String singer = new Gson().toJson(item.get(stringDecrypt("", 16)));
        ArrayList<String> singerList = new Gson().fromJson(singer, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Arrays.toString renders the list in brackets, so the singers A and B are shown as "[A,
        // B]".
        binding.content.setText(Arrays.toString(singerList.toArray(new String[0])));
        // Integer.MIN_VALUE is Glide's value for the original size, so the image is loaded
        // unscaled, fitted inside the view, at IMMEDIATE priority.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 16)))).centerInside().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
