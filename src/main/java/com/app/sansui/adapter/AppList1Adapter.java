/*
 * Binds a list of string-keyed maps into ItemAppManager1Binding rows through BaseAdapter, which
 * receives the list and calls back for view type, binding class and binding. Every row has view
 * type 0 and the same binding class. onBindView fills the name, size and content text from map
 * entries. It chooses how Glide loads the icon from tests on entry values, and shows or hides the
 * st label with a text and color chosen by similar tests. All map keys and compared values come
 * from stringDecrypt with 124 as its second argument.
 */
package com.app.sansui.adapter;

import android.support.v4.media.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemAppManager1Binding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppList1Adapter extends BaseAdapter<HashMap<String, Object>> {

    public AppList1Adapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Decodes a hex-encoded string and undoes its rolling XOR; returns "" on failure.
     */
    public static String stringDecrypt(final String hexString, int magicNumber) {
        try {
            // Each pair of hex characters becomes one byte, so an odd-length input drops its last
            // character; a character's value is its position in the lookup string.
            byte[] bytes = new byte[hexString.length() / 2];

            char[] charArray = hexString.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int i2 = i * 2;
                bytes[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }

            // Each byte after the first is XORed with the previous decoded byte and this key, so
            // decoding runs left to right and changing one input byte alters every later output
            // byte.
            byte key = (byte) (magicNumber ^ 0x6b);
            // The first byte is only XORed with a fixed value and seeds the chain.
            byte temp = (byte) (0xc ^ bytes[0]);
            bytes[0] = temp;

            for (int i2 = 1; i2 < bytes.length; i2++) {
                byte b3 = bytes[i2];
                temp = (byte) (temp ^ b3 ^ key);
                bytes[i2] = temp;
            }

            // A null or empty input throws at length() or bytes[0], and an unknown charset name
            // throws in the String constructor; each is caught and yields an empty result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> datas) {
        // Every row uses view type 0, so one layout serves the whole list.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemAppManager1Binding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> datas, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemAppManager1Binding binding = (ItemAppManager1Binding) viewBinding;

        // String.valueOf turns a missing entry into the text "null" rather than throwing, so the
        // tests below still run on absent keys.
        binding.name.setText(String.valueOf(datas.get(stringDecrypt("", 124))).replace(stringDecrypt("", 124), ""));
        // The entry shown in size is cast, so a value there that is not a CharSequence throws
        // ClassCastException.
        binding.size.setText((CharSequence) datas.get(stringDecrypt("", 124)));
        // When this entry matches, the icon is loaded from a prefix plus an entry, center-cropped
        // to 200 by 200 pixels with automatic disk caching; otherwise the content text is set and
        // the icon source is chosen below.
        if (String.valueOf(datas.get(stringDecrypt("", 124))).equals(stringDecrypt("", 124))) {
            
            Glide.with(context).load(stringDecrypt("", 124) + datas.get(stringDecrypt("", 124))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
            
        } else {
            binding.content.setText(String.valueOf(datas.get(stringDecrypt("", 124))));
            if (String.valueOf(datas.get(stringDecrypt("", 124))).contains(stringDecrypt("", 124))) {
                
                // Entries containing the tested text are loaded as they are, with a cross-fade and
                // centerInside, instead of the cropped fixed-size request.
                Shortcuts.crossFade(Glide.with(context).load(String.valueOf(datas.get(stringDecrypt("", 124)))).centerInside()).into(binding.imageview1);
                
            } else {
                
                Glide.with(context).load(stringDecrypt("", 124) + datas.get(stringDecrypt("", 124))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
                
            }
        }
        // This second test can load the icon again into the same view, replacing the earlier
        // request, and marks the row with st in the label_special color.
        if (String.valueOf(datas.get(stringDecrypt("", 124))).equals(stringDecrypt("", 124)) && !String.valueOf(datas.get(stringDecrypt("", 124))).contains(stringDecrypt("", 124))) {
            
            Glide.with(context).load(String.valueOf(datas.get(stringDecrypt("", 124)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
            
            binding.st.setVisibility(View.VISIBLE);
            binding.st.setText(stringDecrypt("", 124));
            binding.st.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.label_special));
        } else if (String.valueOf(datas.get(stringDecrypt("", 124))).contains(stringDecrypt("", 124)) || String.valueOf(datas.get(stringDecrypt("", 124))).contains(stringDecrypt("", 124))) {
            binding.st.setVisibility(View.VISIBLE);
            binding.st.setText(stringDecrypt("", 124));
            binding.st.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            binding.st.setVisibility(View.GONE);
        }
    }
}
