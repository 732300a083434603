package com.app.sansui;

import android.os.Bundle;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f4_2;
import android.view.View;

import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import storage.DownloadPaths;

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
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(binding.textInputEditText1.getText()));
        u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(System.getProperty("sansui.music.wyy", "/music/wyy"), params, null).enqueue(new MusicWyyListCallback(this));
    }

    /**
     * The "more" download (NativeStringCallback 1): the song of the answer goes to the song folder, as QQ's does;
     * the snackbar's action opens the download list (ClickDispatcher 11).
     */
    public static void download(NativeStringCallback callback, Object result) {
        MusicWyyActivity activity = ((MusicWyyListCallback) callback.payload).activity;
        AnimationHelper.loadingDialog.dismiss();
        HashMap<?, ?> map = GsonFactory.getSingletonGson().fromJson((String) result, HashMap.class);
        Aria.download(activity.context).load(String.valueOf(map.get(MusicWyyPlayCallback.decodeString("6d3d233f2f190f223b"))))
                .ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(SongDownloadCallback.decryptQqText("dc3a6016077f"))
                .setFilePath(DownloadPaths.getDownloadPath() + SongDownloadCallback.decryptQqText("1a") + activity.getString(R.string.app_name)
                        + SongDownloadCallback.decryptQqText("1a8a3a6016077ff2") + SongDownloadCallback.fileNamePart(map.get(MusicWyyPlayCallback.decodeString("7438383d2c")))
                        + SongDownloadCallback.decryptQqText("154141") + SongDownloadCallback.fileNamePart(map.get(MusicWyyPlayCallback.decodeString("733f222c2732")))
                        + SongDownloadCallback.decryptQqText("1b0f510f")).create();
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), SongDownloadCallback.decryptQqText("d01e49181d4012236609217418107f2f194c142153330545"), Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(activity.binding.bottom);
        snackbar.setAction(SongDownloadCallback.decryptQqText("d02048241772"), new ClickDispatcher(11, callback));
        snackbar.show();
    }
}
