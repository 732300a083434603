/*
 * Turns a successful network response into a three-column grid of playlists for MusicTwoFragment.
 * onSuccess closes the shared loading dialog, reads the nested root.data.data list, puts a header
 * placeholder in front, and installs a MusicPlayListAdapter with a grid whose HeaderSpanSizeLookup
 * widens the header. Item clicks go to SwitchCallback kind 0, which reaches the fragment back
 * through this callback's field. onError only closes the dialog.
 */
package com.app.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicPlayListAdapter;
import com.app.sansui.base.BaseAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;

public final class MusicTwoDataCallback extends com.app.sansui.utils.AbstractCallback {
    public final MusicTwoFragment fragment;

    public MusicTwoDataCallback(MusicTwoFragment musicTwoFragment) {
        super(1);
        this.fragment = musicTwoFragment;
    }

    @Override
    public final void onError(Exception exc) {
        AnimationHelper.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        AnimationHelper.loadingDialog.dismiss();
        // Each level is serialised back with toJson and parsed again with an explicit TypeToken,
        // so the nested values come out as the declared HashMap and ArrayList types; nothing here
        // is caught, so a missing key or bad JSON throws out of onSuccess.
        HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson((String) obj, new TypeToken<HashMap<String, Object>>() {}.getType());
        HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get("data")), new TypeToken<HashMap<String, Object>>() {}.getType());
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // The delayed transition starts before the layout manager and adapter are swapped, so the
        // swap is animated.
        TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
        // Placeholder entry for the header row
        list.add(0, null);
        // With the null at index 0 every playlist sits one position later; for five playlists the
        // adapter holds six items, a full-width header row and then two rows of three.
        BaseAdapter<HashMap<String, Object>> musicPlayListAdapter = new MusicPlayListAdapter(list);
        musicPlayListAdapter.setOnItemClickListener(new SwitchCallback(0, this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.context, 3);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
        // Span indices are cached so they are not worked out again on each layout pass.
        gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        fragment.binding.rv.setLayoutManager(gridLayoutManager);
        fragment.binding.rv.setAdapter(musicPlayListAdapter);
    }
}
