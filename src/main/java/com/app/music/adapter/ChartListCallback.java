/*
 * Parses the chart list response and installs it as the adapter of the playlist header's recycler
 * view. The JSON is read twice: first into a map, then the "data" value is re-serialised and
 * parsed again as a list of maps. A chart click goes through a SharedListener built with this
 * callback.
 */
package com.app.music.adapter;

import androidx.constraintlayout.core.state.SharedListener;

import com.app.sansui.databinding.ItemMusicHeaderBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

/** Fills the playlist header with the charts (root "data": [{sourceid, name, intro}]); a chart opens its songs. */
public final class ChartListCallback extends AbstractCallback {
    public final MusicPlayListAdapter adapter;
    public final ItemMusicHeaderBinding header;

    public ChartListCallback(MusicPlayListAdapter adapter, ItemMusicHeaderBinding header) {
        super(1);
        this.adapter = adapter;
        this.header = header;
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson((String) obj, new TypeToken<HashMap<String, Object>>() {}.getType());
            // If "data" is absent, toJson gives "null" and Gson returns null here instead of
            // throwing.
            ArrayList<HashMap<String, Object>> charts = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            MusicBangListAdapter chartAdapter = new MusicBangListAdapter(charts);
            chartAdapter.setOnItemClickListener(new SharedListener(28, this));
            header.rv.setAdapter(chartAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
