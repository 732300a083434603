/*
 * Binds each map entry to an image row, loading through Glide a picture whose address is a fixed
 * prefix joined to an item field and whose decode size comes from item fields.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        // Each position reports its own view type.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        ItemImageBinding itemBinding = ((ItemImageBinding) binding);


        // Both override dimensions are parsed as doubles, rounded and cast to int, e.g. "119.5"
        // becomes 120. A non-numeric or missing value throws NumberFormatException before Glide
        // runs.
        Shortcuts.crossFade(Glide.with(context).load(stringDecrypt("",15) + item.get(stringDecrypt("",15))).centerInside().override((int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",15))))), (int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",15)))))).priority(Priority.IMMEDIATE)).into(itemBinding.image);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored.
            int length = encryptedString.length() / 2;
            char[] encryptedChars = encryptedString.toCharArray();
            byte[] decryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(encryptedChars[i * 2]);
                int lowNibble = "".indexOf(encryptedChars[i * 2 + 1]);
                decryptedBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            byte keyByte = (byte) ('3' ^ key);
            // Each later byte is XORed with the previous output and keyByte, e.g. previous 0x41,
            // input 0x03 and keyByte 0x10 give 0x52.
            byte previousByte = (byte) (decryptedBytes[0] ^ 'u');
            decryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ decryptedBytes[i] ^ keyByte);
                decryptedBytes[i] = previousByte;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            // Any exception, such as an input under two characters reaching index 0 of an empty
            // array, is printed and turned into an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
