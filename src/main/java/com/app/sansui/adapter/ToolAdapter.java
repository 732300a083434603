/*
 * Binds each map entry to a tool card. The card gets name and content text, an icon taken directly
 * from the item as a Drawable, and a diagonal two-color gradient background built from one string
 * field.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ToolAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        // Each position is its own view type.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemHomeOneToolBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        ItemHomeOneToolBinding itemBinding = ((ItemHomeOneToolBinding) binding);
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",4))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("",4))));
        // The stored value must already be a Drawable; any other type throws ClassCastException,
        // and null clears the icon.
        itemBinding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("",4)));
        // The color field is split twice, and its first two parts are parsed as colors running
        // top-left to bottom-right, e.g. parts "#FF0000" and "#0000FF" give red fading to blue.
        // Fewer than two parts throws ArrayIndexOutOfBoundsException, and an unparseable color
        // throws IllegalArgumentException.
        itemBinding.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(String.valueOf(item.get(stringDecrypt("",4))).split(stringDecrypt("",4))[0]), Color.parseColor(String.valueOf(item.get(stringDecrypt("",4))).split(stringDecrypt("",4))[1])}));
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
            // keyByte combines the caller's key with this class's constant, so the same input
            // decodes differently under another key.
            byte keyByte = (byte) ('o' ^ key);
            byte previousByte = (byte) (decryptedBytes[0] ^ '\u001A');
            decryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ decryptedBytes[i] ^ keyByte);
                decryptedBytes[i] = previousByte;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            // Exceptions are logged and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
