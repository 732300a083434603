/*
 * Binds each map-backed row into an ItemMusicOneBinding. One map value is shown as the song text,
 * and another is read as epoch milliseconds and shown as a formatted date in the singer field. The
 * keys and the date pattern come from stringDecrypt, the same paired-character XOR chain used by
 * the sibling adapters but with its own constants.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Each position reports a distinct view type, while onCreateView always returns
        // ItemMusicOneBinding.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void onBindView(final ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType,
                           final ArrayList<HashMap<String, Object>> list)
    {
        ItemMusicOneBinding binding= (ItemMusicOneBinding) viewBinding;
        binding.song.setText(String.valueOf(data.get(stringDecrypt("",10))));
        // The value is parsed as a double and rounded to a long, so "1.6E12" becomes 1600000000000
        // ms. A missing or non-numeric value throws NumberFormatException here.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("",10))))));
        // A new SimpleDateFormat is built on every bind and uses the device's default locale and
        // time zone.
        DateFormat format = new SimpleDateFormat(stringDecrypt("", 10));
        binding.singer.setText(format.format(date));
    }
    public static String stringDecrypt(final String e, int ddecode)
    {
        try
        {
            // Each output byte takes two input characters, with the first giving the high nibble
            // and the second the low nibble.
            int count = e.length() / 2;
            final char[] enc = e.toCharArray();
            final byte[] res = new byte[count];
            for (int i = 0; i < count; i++)
            {
                int i1 = "".indexOf(enc[i * 2]) << 4;
                int i2 = "".indexOf(enc[i *
                        2 + 1]);
                res[i] = (byte)(i1 | i2);
            }
            // For the callers' 10 this gives 10 ^ 83 = 89, the mask mixed into every byte after
            // the first.
            ddecode = (byte)(ddecode ^ 'S');
            byte block = (byte)(res[0] ^ '#');
            res[0] = block;
            for (int i = 1; i < count; i++) {
                // block carries the previous result forward, so the bytes have to be processed in
                // order.
                block = (byte)(block ^ res[i] ^ ddecode);
                res[i] = block;
            }
            return new String(res, "");
        }
        catch (Exception err)
        {
            // Failures are printed and an empty string is returned in their place.
            err.printStackTrace();
        }
        return "";
    }
}
