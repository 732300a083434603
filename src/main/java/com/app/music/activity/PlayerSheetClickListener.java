/*
 * Handles the player sheet's side buttons, built with the PlayerCallback whose activity they drive
 * and a kind that chooses the action. For the queue button it reads the session queue through the
 * activity's media controller, turns each item into a "title - subtitle" line and shows them in a
 * BottomSheetDialog above two buttons. Row positions line up with queue indexes because both lists
 * are built in the same order.
 */
package com.app.music.activity;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.sansui.BottomSheetClickListener;
import com.app.sansui.databinding.ActivityMusicBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The player sheet's side buttons: kind 0 switches between cover and lyrics; kind 1 shows the play
 * queue in a bottom sheet, where a tap plays that song.
 */
public final class PlayerSheetClickListener implements View.OnClickListener {
    public final PlayerCallback playerCallback;
    public final MediaMetadataCompat metadata;
    public final int kind;

    public PlayerSheetClickListener(PlayerCallback playerCallback, MediaMetadataCompat metadata, int kind) {
        this.playerCallback = playerCallback;
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MusicActivity activity = playerCallback.activity;
        if (kind == 0) {
            ActivityMusicBinding binding = activity.binding;
            // 1 minus the current index toggles 0 and 1, which holds because the sheet pager has
            // exactly two pages.
            binding.sheetViewpager.setCurrentItem(1 - binding.sheetViewpager.getCurrentItem());
            return;
        }
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Without a controller or queue an empty list is used, so the dialog still opens, just
        // with no rows.
        List<MediaSessionCompat.QueueItem> queue = controller == null || controller.getQueue() == null ? new ArrayList<>() : controller.getQueue();
        ArrayList<String> names = new ArrayList<>();
        for (MediaSessionCompat.QueueItem item : queue) {
            // A null title or subtitle appears as "null" through string concatenation.
            names.add(item.getDescription().getTitle() + " - " + item.getDescription().getSubtitle());
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The owner activity lets code that holds only the dialog get back to MusicActivity.
        dialog.setOwnerActivity(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, row, position, id) -> {
            // controller cannot be null here: rows exist only when a queue was read through it.
            controller.getTransportControls().skipToQueueItem(queue.get(position).getQueueId());
            dialog.dismiss();
        });
        MaterialButton songs = new MaterialButton(activity);
        songs.setText("歌曲列表");
        songs.setOnClickListener(new BottomSheetClickListener(dialog, 7));
        MaterialButton close = new MaterialButton(activity);
        close.setText("关闭");
        close.setOnClickListener(new BottomSheetClickListener(dialog, 8));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        root.addView(songs);
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
    }
}
