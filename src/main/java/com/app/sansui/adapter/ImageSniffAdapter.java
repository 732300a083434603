/*
 * Binds image entries into ItemImageSniffBinding: a preview loaded through Glide, a name, a fixed
 * content label and a size line formatted by AnimationHelper.formatSize. Two map keys come from
 * DialogHolder.decodeFifth and the rest from this class's stringDecrypt, a paired-character
 * XOR-chain helper. Each position reports its own view type, while onCreateView always returns the
 * same binding class.
 */
package com.app.sansui.adapter;

import com.app.sansui.AnimationHelper;
import com.app.sansui.DialogHolder;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.media.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageSniffBinding.class;
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemImageSniffBinding binding= (ItemImageSniffBinding) viewBinding;
        // as(Drawable.class) fixes the resource type before load. Integer.MIN_VALUE on both sides
        // keeps the original size, and a missing value is loaded as "null".
        Shortcuts.crossFade(Glide.with(context).as(Drawable.class).load(String.valueOf(data.get(DialogHolder.decodeFifth("f52671043477")))).centerInside()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                .into(binding.image);
        // The name comes from a key produced by stringDecrypt, unlike the image and size keys.
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",24))));
        binding.content.setText(stringDecrypt("",24));
        // One fragment of the size value is replaced by another, then the result is parsed as a
        // double and rounded to a long before formatting. For example, "2048.6" becomes 2049. A
        // missing value ("null") or a non-numeric value throws NumberFormatException.
        binding.size.setText(AnimationHelper.formatSize(Math.round(Double.parseDouble(String.valueOf(data.get(DialogHolder.decodeFifth("f91d5f1e0963"))).replace(stringDecrypt("",24),
                stringDecrypt("",24))))));
    }
    public static String stringDecrypt(final String key, int ddecode)
    {
        try
        {
            // One output byte is built from every two key characters.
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
            // With the callers' 24 the mask is 24 ^ 99 = 123.
            ddecode = (byte)(ddecode ^ 'c');
            byte block = (byte)(res[0] ^ 'C');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // block carries each result into the next byte, so later bytes depend on all
                // earlier ones.
                block = (byte)(block ^ res[i] ^ ddecode);
                res[i] = block;
            }
            return new String(res, "");
        }
        catch (Exception e)
        {
            // Any failure is printed and an empty string is returned instead.
            e.printStackTrace();
        }
        return "";
    }
}
