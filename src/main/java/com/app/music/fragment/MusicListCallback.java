/*
 * Parses the song list response and hands the songs to MusicListFragment.showSongs. Both paths
 * close the loading dialog that MusicListFragment.load opened, and any failure marks the
 * pull-to-refresh as failed.
 */
package com.app.music.fragment;

import com.app.sansui.AnimationHelper;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

/** Parses a song list (root "data" → "musicList": [{rid, name, artist, duration}]) into the song page. */
public final class MusicListCallback extends AbstractCallback {
    public final MusicListFragment fragment;

    public MusicListCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // The request failed, so the refresh indicator ends as a failure.
        AnimationHelper.loadingDialog.dismiss();
        fragment.binding.srl.finishRefresh(false);
    }

    @Override
    public void onSuccess(Object obj) {
        AnimationHelper.loadingDialog.dismiss();
        try {
            HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson((String) obj, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Re-serialises root "data" and parses it again as a map, giving the nested object a
            // usable type.
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get("data")), new TypeToken<HashMap<String, Object>>() {}.getType());
            // Same step for "musicList", yielding a list of song maps; a missing level makes a
            // later lookup throw NullPointerException, handled below.
            ArrayList<HashMap<String, Object>> songs = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get("musicList")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            fragment.showSongs(songs);
        } catch (JsonSyntaxException | NullPointerException e) {
            // The loading dialog is already closed above, so only the refresh state needs ending
            // here.
            e.printStackTrace();
            fragment.binding.srl.finishRefresh(false);
        }
    }
}
