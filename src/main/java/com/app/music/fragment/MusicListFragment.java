/*
 * Loads one list of songs, either a playlist or a chart, from a path made by appending an id, and
 * shows it in the recycler view. load keeps the last path so pull-to-refresh can request it again.
 * A tap builds a queue of MediaDescriptionCompat items from every song and asks the session
 * controller shared through MediaSessionHolder to play the tapped one, passing the queue in the
 * extras.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.Shortcuts;

import androidx.fragment.app.FragmentActivity;

import com.app.music.adapter.MusicAdapter;
import com.app.sansui.AnimationHelper;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicListBinding;
import com.app.sansui.fragment.MediaSessionHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The song list page of the music screen: the songs of a playlist or a chart (plain paths on the
 * configured server). A tap plays the song through the session, with the whole list as its queue.
 */
public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    /**
     * The id is appended as given: getMusicList("123") requests "/music/playlist/info?pid=123".
     */
    public static final String PLAYLIST_URL = "/music/playlist/info?pid=";
    public static final String CHART_URL = "/music/bang/info?bangId=";
    /** The queue handed to the service with playFromMediaId. */
    public static final String EXTRA_QUEUE = "queue";

    /**
     * Null until a playlist or chart is opened; pull-to-refresh uses it.
     */
    private String url;

    public void getMusicList(String id) {
        load(PLAYLIST_URL + id);
    }

    public void getBangList(String sourceid) {
        load(CHART_URL + sourceid);
    }

    private void load(String url) {
        this.url = url;
        // requireActivity throws IllegalStateException if the fragment is not attached.
        AnimationHelper.showLoading(requireActivity());
        Shortcuts.get(url, null, null).enqueue(new MusicListCallback(this));
    }

    void showSongs(ArrayList<HashMap<String, Object>> songs) {
        MusicAdapter adapter = new MusicAdapter(songs);
        // The lambda keeps this songs list, so the tapped position indexes the same list the
        // adapter shows.
        adapter.setOnItemClickListener((view, item, position) -> play(songs, position));
        binding.rv.setAdapter(adapter);
        binding.srl.finishRefresh();
    }

    // Hands the list to the service as its queue and starts the tapped song.
    private void play(ArrayList<HashMap<String, Object>> songs, int position) {
        MediaControllerCompat controller = (MediaControllerCompat) MediaSessionHolder.Session.getInstance().controller;
        // Before the session connects there is no controller, and a tap does nothing.
        if (controller == null) {
            return;
        }
        ArrayList<MediaDescriptionCompat> queue = new ArrayList<>();
        for (HashMap<String, Object> song : songs) {
            Bundle extras = new Bundle();
            // Seconds become milliseconds: "215.5" gives 215 500; every song needs a numeric
            // duration, otherwise parseDouble throws NumberFormatException.
            extras.putLong("duration", (long) (Double.parseDouble(String.valueOf(song.get("duration"))) * 1000));
            queue.add(new MediaDescriptionCompat.Builder()
                    .setMediaId(String.valueOf(song.get("rid")))
                    .setTitle(String.valueOf(song.get("name")))
                    .setSubtitle(String.valueOf(song.get("artist")))
                    .setExtras(extras)
                    .build());
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(EXTRA_QUEUE, queue);
        // The queue is built in song order, so position picks the tapped song's media id.
        controller.getTransportControls().playFromMediaId(queue.get(position).getMediaId(), extras);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding binding, FragmentActivity mContext) {
        binding.srl.setEnableLoadMore(false);
        // A refresh before any list was opened ends at once, since there is nothing to reload.
        binding.srl.setOnRefreshListener(layout -> {
            if (url != null) {
                load(url);
            } else {
                layout.finishRefresh();
            }
        });
    }
}
