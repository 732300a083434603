/*
 * Shows each map entry as a single image row. The value stored under a decoded key is loaded by
 * Glide as a Drawable, centred inside the view at IMMEDIATE priority. Each position reports its
 * own view type.
 */
package com.app.sansui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageBinding;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HcWallAdapter(ArrayList<HashMap<String, Object>> dataSet) {
        super(dataSet);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding p1, HashMap<String, Object> p2, int p3, int p4, ArrayList<HashMap<String, Object>> p5) {
        ItemImageBinding binding = (ItemImageBinding) p1;
        // The raw object is handed to Glide unconverted, so it may be any model Glide accepts,
        // such as a URL string, Uri, file or resource id. A missing key passes null.
        Object image = p2.get(
                stringDecrypt("", 65)
        );
        Shortcuts.crossFade(com.bumptech.glide.Glide.with(context)
                .as(Drawable.class)
                .load(image)
                .centerInside()
                .priority(Priority.IMMEDIATE)
        ).into(binding.image);
    }

    /**
     * Decodes a hex string and reverses the XOR chaining applied to it.
     *
     * @param srcFileName the hex-encoded data
     * @param key the key
     */
    public static String stringDecrypt(String srcFileName, int key) {
        try {
            // Decodes two characters per byte and undoes the chained XOR, using this class's own
            // constants. Failures print and return an empty string.
            int len = srcFileName.length() / 2;
            char[] chars = srcFileName.toCharArray();
            byte b[] = new byte[len];
            String hexDigital = "";
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (((hexDigital.indexOf(chars[i * 2])) << 4) | (hexDigital.indexOf(chars[i * 2 + 1])));
            }
            byte key_temp = (byte) (key ^ 0x57);
            b[0] = (byte) (b[0] ^ 0x19);
            for (int i = 1; i < len; i++) {
                b[i] = (byte) (b[i] ^ b[i - 1] ^ key_temp);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position makes every row its own view type, and RecyclerView recycles
        // views only within a type. As a result, a row's view is never reused for a different
        // position.
        return position;
    }
}
