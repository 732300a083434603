/*
 * Runs when a row in the MusicQqActivity song list is clicked. It shows the loading dialog and
 * sends a request whose URL is built from the row's position and the current text of the input
 * field. The reply goes to a MusicQqPlayCallback that shares this listener's owner.
 */
package com.app.sansui;

import android.support.v4.media.Shortcuts;
import android.view.View;

import com.app.sansui.base.ItemClickListener;
import com.app.sansui.adapter.ItemMarker;
import com.app.sansui.databinding.ActivityMusicQqBinding;

import java.util.HashMap;

public final class MusicQqItemCallback implements ItemClickListener, ItemMarker {
    public final MusicQqListCallback owner;

    public MusicQqItemCallback(MusicQqListCallback musicQqListCallback) {
        this.owner = musicQqListCallback;
    }

    @Override
    public void onItemClick(View view, int position, Object t) {
        HashMap item = (HashMap) t;
        MusicQqListCallback musicQqListCallback = this.owner;
        MusicQqActivity musicQqActivity = musicQqListCallback.activity;
        AnimationHelper.showLoading(musicQqActivity.context);
        // The adapter position counts from 0 but the request counts from 1, so the first row sends
        // 1. The search text is read at click time, not when the list was loaded.
        Shortcuts.get(MusicQqListCallback.decodeString("320d1115125804114d061e1b0008565711150c09141210180c030c4a5c1c505f0008576f112d09170b1b5d015a1c18044946080d1059590a09411914075c1f0d556827021719104a1d1a6212161162171311156260661460166712631210131066681f15666261715942") + (position + 1) + MusicQqListCallback.decodeString("7c5a0f054b") + ((ActivityMusicQqBinding) musicQqActivity.binding).textInputEditText1.getText(), null, null)
                .enqueue(new MusicQqPlayCallback(musicQqListCallback));
    }
}
