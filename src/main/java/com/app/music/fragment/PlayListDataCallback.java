/*
 * Parses one page of a category's playlists and either installs a new MusicPlayListAdapter or
 * appends to the current one, depending on the fragment's page counter. The JSON is read three
 * times: the root map, root "data" as a map, and that map's "data" as a list of rows. Refresh and
 * load-more end together, since this callback does not know which one started the request.
 */
package com.app.music.fragment;

import com.app.music.adapter.MusicPlayListAdapter;
import com.app.sansui.databinding.FragmentPlaylistBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of playlists of one category (root "data" → "data": [...], as the recommended ones). The first
 * page replaces the list, a later one is appended; a tap opens the playlist's songs.
 */
public final class PlayListDataCallback extends AbstractCallback {
    /**
     * Its page counter decides between replacing and appending.
     */
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListDataCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onError(Exception e) {
        // Both indicators end as failed; only the active one has anything to finish.
        binding.srl.finishRefresh(false);
        binding.srl.finishLoadMore(false);
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson((String) obj, new TypeToken<HashMap<String, Object>>() {}.getType());
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get("data")), new TypeToken<HashMap<String, Object>>() {}.getType());
            ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Page 1 replaces the list; a later page appends, unless no adapter exists yet, in
            // which case it also starts a new list.
            if (fragment.page == 1 || binding.rv.getAdapter() == null) {
                MusicPlayListAdapter adapter = new MusicPlayListAdapter(list);
                adapter.setOnItemClickListener(new SwitchCallback(1, this));
                binding.rv.setAdapter(adapter);
                binding.srl.finishRefresh();
            } else {
                MusicPlayListAdapter adapter = (MusicPlayListAdapter) binding.rv.getAdapter();
                for (HashMap<String, Object> item : list) {
                    // Rows are added one by one to the end of the current data.
                    adapter.addData(item);
                }
                binding.srl.finishLoadMore();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            // Malformed JSON or a missing level leaves the current list as it is.
            e.printStackTrace();
            binding.srl.finishRefresh(false);
            binding.srl.finishLoadMore(false);
        }
    }
}
