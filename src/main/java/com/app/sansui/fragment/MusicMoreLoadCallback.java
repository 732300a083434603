/*
 * Receives the load-more response for a MusicOneFragment. It parses a JSON list under a fixed
 * decoded key, stores it as morelistmap, appends it to listmap and tells the RecyclerView's
 * current adapter about the new range. The load-more on the binding root is finished with success
 * or failure either way.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.databinding.FragmentMusicOneBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 音乐更多加载回调
 */
public final class MusicMoreLoadCallback extends AbstractCallback {

    public MusicMoreLoadCallback(MusicOneFragment musicFragment, FragmentMusicOneBinding binding) {
        super(1);
        this.musicFragment = musicFragment;
        this.binding = binding;
    }

    public final MusicOneFragment musicFragment;
    public final FragmentMusicOneBinding binding;

    /**
     * Takes no argument: it decodes one fixed hex string with seed 0x16 and key 71, using the same
     * chained-XOR scheme as the other callbacks.
     */
    public static String decodeHexXor() {
        try {
            String hexStr = "77445658425d40";
            int length = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            int key = 71;
            byte prev = (byte) (bytes[0] ^ 0x16);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A network failure only ends the load-more as failed; listmap is unchanged.
        binding.getRoot().finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object responseBody) {
        String responseStr = (String) responseBody;
        MusicOneFragment fragment = musicFragment;
        FragmentMusicOneBinding binding = this.binding;

        // Load-more is marked successful once the rows are appended, and failed if the merge
        // below fails.
        try {
            Gson gson = new Gson();
            Type rootType = new TypeToken<HashMap<String, Object>>() {}.getType();
            HashMap root = (HashMap) gson.fromJson(responseStr, rootType);
            // The decoded key selects the list of new rows inside the root object.
            String dataKey = decodeHexXor();
            // If the key is missing, this yields null; addAll(null) below then throws
            // NullPointerException, which ends the load-more as failed.
            ArrayList<HashMap<String, Object>> morelistmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(
                new Gson().toJson(root.get(dataKey)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()
            );
            MusicOneFragment.setMorelistmap(fragment, morelistmap);

            ArrayList listmap = MusicOneFragment.getListmap(fragment);
            ArrayList morelistmap2 = MusicOneFragment.getMorelistmap(fragment);
            // New rows are appended to the same listmap instance the adapter was built with, so
            // the adapter sees them without being replaced.
            listmap.addAll(morelistmap2);

            // The view cache size grows with the whole list, so every row created so far stays
            // cached.
            binding.rv.setItemViewCacheSize(MusicOneFragment.getListmap(fragment).size());
            RecyclerView.Adapter adapter = binding.rv.getAdapter();
            // With no adapter this throws after the rows were already appended; the catch below
            // logs it and ends the load-more as failed.
            Objects.requireNonNull(adapter);
            // The insert starts where the old rows end; with 20 rows and 10 new, listmap has 30
            // and the range starts at 30 - 10 = 20 with 10 items.
            int position = MusicOneFragment.getListmap(fragment).size() - MusicOneFragment.getMorelistmap(fragment).size();
            int itemCount = MusicOneFragment.getMorelistmap(fragment).size();
            adapter.notifyItemRangeInserted(position, itemCount);
            binding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishLoadMore(false);
        }
    }
}
