package com.app.sansui;

import android.view.View;

import com.app.sansui.adapter.MapItemCallback;
import com.app.sansui.base.ItemClickListener;

import java.util.HashMap;

/**
 * A tapped song of the KuGou-style list is loaded into the player; its "more" button downloads it.
 * Both send the song request (the tapped position and the search text).
 */
public final class KgClickListener implements ItemClickListener, MapItemCallback {
    public final KgPlaylistCallback callback;

    public KgClickListener(KgPlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        AnimationHelper.showLoading(callback.activity.context);
        MusicKgActivity.songRequest(callback.activity, position).enqueue(new MusicKgLoadCallback(callback));
    }

    @Override
    public void onMapItem(HashMap item, int position) {
        AnimationHelper.showLoading(callback.activity.context);
        MusicKgActivity.songRequest(callback.activity, position).enqueue(new SongDownloadCallback(callback, item, 0));
    }
}
