package com.app.sansui;

import android.os.Bundle;
import android.view.View;

import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

/**
 * NetEase-style music search: the list of songs, the player bar with its progress, the player sheet
 * with its seek slider. The search address is the setting
 * {@code sansui.music.wyy} (a path is taken on the {@code sansui.server}).
 */
public class MusicWyyActivity extends MusicPlayerActivity<ActivityMusicQqBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        initPlayer(2, binding.progressBar, binding.play, binding.nameOne, binding.nameTwo);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new MusicWyyClickListener(this, 0));
        binding.textInputEditText1.addTextChangedListener(new InputErrorWatcher(this, 3));
        binding.textInputLayout1.setEndIconOnClickListener(new MusicWyyClickListener(this, 1));
    }

    public static void onPrimaryClick(MusicWyyActivity activity, View view) {
        activity.onBackPressed();
    }

    /** The search: an empty field shows the error. */
    public static void onSecondaryClick(MusicWyyActivity activity, View view) {
        activity.search();
    }

    private void search() {
        if (!startSearch(binding.textInputEditText1.getText(), binding.textInputLayout1)) return;
        keywordRequest("sansui.music.wyy", "/music/wyy", binding.textInputEditText1.getText()).enqueue(new MusicWyyListCallback(this));
    }

    /**
     * The "more" download (NativeStringCallback 1): the song of the answer goes to the song folder, as QQ's does;
     * the snackbar's action opens the download list (ClickDispatcher 11).
     */
    public static void download(NativeStringCallback callback, Object result) {
        MusicWyyActivity activity = ((MusicWyyListCallback) callback.payload).activity;
        AnimationHelper.loadingDialog.dismiss();
        HashMap<?, ?> map = GsonFactory.getSingletonGson().fromJson((String) result, HashMap.class);
        SongDownloadCallback.queueSong(activity, map.get(MusicWyyPlayCallback.decodeString("6d3d233f2f190f223b")),
                map.get(MusicWyyPlayCallback.decodeString("7438383d2c")), map.get(MusicWyyPlayCallback.decodeString("733f222c2732")),
                new ClickDispatcher(11, callback));
    }
}
