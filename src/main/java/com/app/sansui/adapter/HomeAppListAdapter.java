/*
 * Binds rows of app entries into ItemHomeAppListBinding: a name with one fragment removed, a round
 * icon fetched from a URL built by prefixing a map value, and a status label drawn in the ms
 * colour. The keys, the prefix, the removed fragment and the label text all come from
 * stringDecrypt, a static XOR-chain helper local to this class. Every row reports view type 0 and
 * the same binding class.
 */
package com.app.sansui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemHomeAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeAppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HomeAppListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeAppListBinding.class;
    }

    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemHomeAppListBinding binding= (ItemHomeAppListBinding) viewBinding;
        // replace drops every occurrence of the stringDecrypt fragment from the name. A missing
        // value is shown as "null".
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",14))).replace(stringDecrypt("",14), ""));
        // The URL is the stringDecrypt prefix followed by the map value. The image is
        // centre-cropped, then circle-cropped at 200x200 px, with Glide choosing the disk cache
        // strategy and the memory cache left on.
        Glide.with(context).load(stringDecrypt("",14) +data.get(stringDecrypt("",14)))
                .apply(new RequestOptions().centerCrop() .circleCrop() .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) .skipMemoryCache(false) .override(200, 200)).into(binding.imageview1);
        // Visibility, text and colour are set on every bind, so a reused row ends up in the same
        // state whatever it showed before.
        binding.st.setVisibility(View.VISIBLE);
        binding.st.setText(stringDecrypt("",14));
        binding.st.setTextColor(ContextCompat.getColor(context,R.color.ms));
    }
    public static String stringDecrypt(final String key, int ddecode)
    {
        try
        {
            // The key is read as character pairs, one byte per pair, and any leftover character is
            // ignored.
            int count = key.length() / 2;
            final char[] enc = key.toCharArray();
            final byte[] res = new byte[count];
            for (int i = 0; i < count; i++)
            {
                int i1 = "".indexOf(enc[i * 2]) << 4;
                int i2 = "".indexOf(enc[i *
                        2 + 1]);
                res[i] = (byte)(i1 | i2);
            }
            // For the callers' 14 this is 14 ^ 117 = 123, mixed into each byte after the first.
            ddecode = (byte)(ddecode ^ 'u');
            byte block = (byte)(res[0] ^ 'h');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // Each result byte depends on all earlier ones through block.
                block = (byte)(block ^ res[i] ^ ddecode);
                res[i] = block;
            }
            return new String(res, "");
        }
        catch (Exception e)
        {
            // Errors are printed and an empty string is returned, so binding carries on.
            e.printStackTrace();
        }
        return "";
    }
}
