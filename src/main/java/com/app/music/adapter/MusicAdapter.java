/*
 * Binds song rows from untyped maps with one view type: name and artist as text, the cover loaded
 * by Glide from "pic", and a "more" listener built with the row's item and position.
 * dispatchMoreClick takes the clipboard service from the adapter's context, sets the clip and
 * shows a short toast.
 */
package com.app.music.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.adapter.AdapterClickListener;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicKwBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/** A song row ("name", "artist", "pic"); "more" copies "name - artist". */
public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    public static void dispatchMoreClick(MusicAdapter adapter, HashMap hashMap, int position, View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing key shows up as "null" in the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("song", hashMap.get("name") + " - " + hashMap.get("artist")));
        Toast.makeText(adapter.context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row shares one layout, so the type is always 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicKwBinding row = (ItemMusicKwBinding) binding;
        // String.valueOf turns a missing value into "null", and a number parsed by Gson into a
        // double such as "3.0".
        row.name.setText(String.valueOf(item.get("name")));
        row.content.setText(String.valueOf(item.get("artist")));
        // A missing "pic" becomes the string "null", which Glide cannot load, so the image stays
        // empty.
        Glide.with(context).load(String.valueOf(item.get("pic"))).into(row.image);
        row.more.setOnClickListener(new AdapterClickListener(this, item, position, 3));
    }
}
