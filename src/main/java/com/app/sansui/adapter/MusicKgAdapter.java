/*
 * Shows a numbered list of ItemMusicBangListBinding rows and passes taps on each row's more button
 * back to a MapItemCallback. When a listener has been set, onBindView attaches an
 * AdapterClickListener to the button. That listener calls the static dispatchMoreClick, which goes
 * through handleMoreClick to the callback with the row's map and position. The adapter also tracks
 * a selected position, starting at -1, and refreshes only the rows it changes.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * This stays null until setOnMoreClickListener is called; onBindView only wires the button
     * once it is set.
     */
    private MapItemCallback onMoreClickListener;
    /**
     * -1 means that no row is selected.
     */
    private int selected = -1;

    public MusicKgAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    private void handleMoreClick(HashMap<String, Object> item, int position, View view) {
        // The clicked View is dropped, and the callback gets only the map and position.
        this.onMoreClickListener.onMapItem(item, position);
    }

    // Called by AdapterClickListener when the "more" button is clicked.
    public static void dispatchMoreClick(MusicKgAdapter musicKgAdapter, HashMap hashMap, int i, View view) {
        musicKgAdapter.handleMoreClick(hashMap, i, view);
    }

    // Decodes a hex-encoded string that was scrambled with a rolling XOR.
    public static String stringDecrypt(String str, int shift) {
        try {
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < buff.length; i++) {
                buff[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            // With the shift of 82 used below, key is 82 ^ 29 = 79.
            byte key = (byte) (shift ^ 29);
            buff[0] = (byte) (buff[0] ^ 55);
            // Each later byte is XORed with the decoded byte before it and with key, so the bytes
            // must be decoded in order.
            for (int i2 = 1; i2 < buff.length; i2++) {
                buff[i2] = (byte) ((buff[i2] ^ buff[i2 - 1]) ^ key);
            }
            return new String(buff, "");
        } catch (Exception e) {
            // Decoding errors are printed and give an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    public int getSelection() {
        return this.selected;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    public void setOnMoreClickListener(MapItemCallback listener) {
        this.onMoreClickListener = listener;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int position) {
        // If the position is unchanged, nothing is redrawn. Otherwise the old row is refreshed
        // first, then the field moves, then the new row is refreshed, so only two rows are
        // rebound.
        if (this.selected != position) {
            notifyItemChanged(this.selected);
            this.selected = position;
            notifyItemChanged(position);
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int _position, int _type, ArrayList<HashMap<String, Object>> _list) {
        final ItemMusicBangListBinding binding = (ItemMusicBangListBinding) _binding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 82))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 82))));
        // The shown rank is one-based, so position 0 displays "1".
        binding.text.setText(String.valueOf(_position + 1));
        // MaterialColors resolves the theme attribute from the context and falls back to the given
        // value when the theme does not define it.
        binding.name.setTextColor(MaterialColors.getColor(context, 2130903343, R.color.text_on_card));
        binding.content.setTextColor(MaterialColors.getColor(context, 2130903343, R.color.text_on_card));
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (this.onMoreClickListener != null) {
            binding.more.setOnClickListener(new AdapterClickListener(this, item, _position, 0));
        }
    }
}
