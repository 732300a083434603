/*
 * Binds each map entry to a card row with a name and a content line, and colors the card and both
 * texts from theme attributes on every bind. setSelection records an index in selected and forces
 * a full rebind.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Index last passed to setSelection; starts at the first row.
     */
    private int selected = 0;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemSwitchListBinding.class;
    }

    /**
     * Stores the index and calls notifyDataSetChanged, which rebinds every row rather than only
     * the old and new selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(final int i) {
        selected = i;
        this.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        ItemSwitchListBinding itemBinding = ((ItemSwitchListBinding) binding);
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",107))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("",107))));
        // MaterialColors.getColor resolves the given theme attribute from the context's theme and
        // falls back to the third argument when the theme lacks it. The lookup repeats on each
        // bind, so a theme change appears the next time rows are rebound.
        itemBinding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903375, R.color.card_background));
        itemBinding.name.setTextColor(MaterialColors.getColor(context, 2130903343, R.color.text_on_card));
        // Content uses the same attribute and fallback as name, so both lines always share one
        // color.
        itemBinding.content.setTextColor(MaterialColors.getColor(context, 2130903343, R.color.text_on_card));
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int length = encryptedString.length() / 2;
            char[] encryptedChars = encryptedString.toCharArray();
            byte[] decryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(encryptedChars[i * 2]);
                int lowNibble = "".indexOf(encryptedChars[i * 2 + 1]);
                decryptedBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            // The caller's key is mixed with this class's constant to form keyByte. Every byte
            // after the first is XORed with keyByte and with the previous decoded byte.
            byte keyByte = (byte) ('\u0019' ^ key);
            byte previousByte = (byte) (decryptedBytes[0] ^ '\u004D');
            decryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ decryptedBytes[i] ^ keyByte);
                decryptedBytes[i] = previousByte;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            // Failures are logged and an empty string is returned, so a bad input never throws
            // into onBindView.
            e.printStackTrace();
            return "";
        }
    }
}
