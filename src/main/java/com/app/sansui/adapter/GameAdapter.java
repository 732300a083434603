/*
 * Shows list entries backed by maps as rows with an image and a text label, each read from the
 * row's map under a decoded key. The position view is hidden on every bind. All rows share view
 * type 0, so any row view can be recycled for any entry.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemZbhzOneBinding;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class GameAdapter extends BaseAdapter<HashMap<String, Object>> {

    public GameAdapter(ArrayList<HashMap<String, Object>> dataSet) {
        super(dataSet);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemZbhzOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding p1, HashMap<String, Object> p2, int p3, int p4, ArrayList<HashMap<String, Object>> p5) {
        ItemZbhzOneBinding binding = (ItemZbhzOneBinding) p1;
        // A missing entry gives null. String.valueOf turns it into the text "null" rather than
        // throwing.
        final var ImageUrl = p2.get(stringDecrypt("", 53));
        binding.position.setVisibility(View.GONE);
        // In Glide, Integer.MIN_VALUE for both sides is Target.SIZE_ORIGINAL, so the image loads
        // at its own size rather than the view's. IMMEDIATE priority puts it ahead of
        // normal-priority requests.
        Shortcuts.crossFade(com.bumptech.glide.Glide.with(context)
                .load(String.valueOf(ImageUrl))
                .centerInside()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
        ).into(binding.image);
        // String.valueOf accepts any stored type and shows "null" for a missing key.
        binding.text.setText(String.valueOf(p2.get(stringDecrypt("", 53))));
    }

    /**
     * Decodes a hex string and reverses the XOR chaining applied to it.
     *
     * @param srcFileName the hex-encoded data
     * @param key the key
     */
    public static String stringDecrypt(String srcFileName, int key) {
        try {
            // Same two-characters-per-byte decoding as the other adapters, but with this class's
            // own pair of XOR constants. A single chained pass runs after the first byte is
            // restored.
            int len = srcFileName.length() / 2;
            char[] chars = srcFileName.toCharArray();
            byte b[] = new byte[len];
            String hexDigital = "";
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (((hexDigital.indexOf(chars[i * 2])) << 4) | (hexDigital.indexOf(chars[i * 2 + 1])));
            }
            byte key_temp = (byte) (key ^ 0x2e);
            b[0] = (byte) (b[0] ^ 0x63);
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
        // Every row uses the same view type.
        return 0;
    }
}
