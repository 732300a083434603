/*
 * Receives the music list response for a MusicOneFragment and its view binding. On success the
 * JSON list found under a decoded key replaces the fragment's listmap, and a new MusicOneAdapter
 * with an item click listener is installed on the RecyclerView under an AutoTransition. The
 * pull-to-refresh on the binding root is always finished, with success or failure.
 */
package com.app.sansui.fragment;

import androidx.constraintlayout.core.state.SharedListener;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.MusicOneAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.FragmentMusicOneBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 音乐列表回调
 */
public final class MusicListLoadCallback extends AbstractCallback {

    public MusicListLoadCallback(MusicOneFragment musicFragment, FragmentMusicOneBinding binding) {
        super(1);
        this.musicFragment = musicFragment;
        this.binding = binding;
    }

    public final MusicOneFragment musicFragment;
    public final FragmentMusicOneBinding binding;

    /**
     * Delegates to decodeHexXor, which uses seed 0x4f and key 26.
     */
    public static String decode(String str) {
        return decodeHexXor(str);
    }

    /**
     * Same hex and chained-XOR scheme as in AppListCallback, with its own seed and key; empty
     * input throws inside and returns the empty string.
     */
    public static String decodeHexXor(String str) {
        try {
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            int key = 26;
            byte prev = (byte) (bytes[0] ^ 0x4f);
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
        // A network failure only ends the refresh as failed, and the current list stays shown.
        binding.getRoot().finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object responseBody) {
        String responseStr = (String) responseBody;
        MusicOneFragment fragment = musicFragment;
        FragmentMusicOneBinding binding = this.binding;

        // Refresh is marked successful once the new list is shown; a parse failure below ends it
        // as failed and keeps the old adapter.
        try {
            Gson gson = new Gson();
            Type rootType = new TypeToken<HashMap<String, Object>>() {}.getType();
            HashMap root = (HashMap) gson.fromJson(responseStr, rootType);
            // Decoded on every response; this key selects the list inside the root object.
            String dataKey = decodeHexXor("2e190b051f001d");
            // Round-tripping through toJson and fromJson converts Gson's generic nested value into
            // a list of HashMaps.
            ArrayList<HashMap<String, Object>> listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(
                new Gson().toJson(root.get(dataKey)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()
            );
            MusicOneFragment.setListmap(fragment, listmap);

            // The transition starts before the adapter swap so the change of contents is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            MusicOneAdapter adapter = new MusicOneAdapter(MusicOneFragment.getListmap(fragment));
            BaseAdapter<HashMap<String, Object>> base = adapter;
            // The listener gets index 14 and this callback.
            SharedListener clickDispatcher = new SharedListener(14, this);
            base.setOnItemClickListener(clickDispatcher);
            binding.rv.setAdapter(base);
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.getRoot().finishRefresh(false);
        }
    }
}
