package com.app.sansui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f4_2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import storage.DownloadPaths;

/**
 * NetEase-style music search: the list of songs, the player bar with its progress, the player sheet
 * with its seek slider. The search address is the setting
 * {@code sansui.music.wyy} (a path is taken on the {@code sansui.server}).
 */
public class MusicWyyActivity extends BaseActivity<ActivityMusicQqBinding> {
    private ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = this::updateProgress;
    private BottomSheetDialog dialog;
    private DialogMusicPlayBinding dialogBinding;
    private boolean sliderIdle = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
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
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError(getString(R.string.music_search_empty));
            return;
        }
        AnimationHelper.showLoading(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(binding.textInputEditText1.getText()));
        u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(System.getProperty("sansui.music.wyy", "/music/wyy"), params, null).enqueue(new MusicWyyListCallback(this));
    }

    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            int position = mediaPlayer.getCurrentPosition();
            binding.progressBar.setProgress(position);
            if (dialog != null && sliderIdle) {
                dialogBinding.seekbar.setValue(Math.min(position, dialogBinding.seekbar.getValueTo()));
            }
        }
        handler.postDelayed(runnable, 500);
    }

    /** The player sheet (ButtonAction 7): title, singer and a slider that seeks. */
    public static void showPlayDialog(MusicWyyActivity activity, HashMap map) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity.context));
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context);
        dialog.setContentView(sheet.getRoot());
        sheet.title.setText(activity.binding.nameOne.getText());
        sheet.subTitle.setText(activity.binding.nameTwo.getText());
        sheet.seekbar.setValueTo(Math.max(1, activity.binding.progressBar.getMax()));
        sheet.seekbar.setValue(Math.min(activity.binding.progressBar.getProgress(), sheet.seekbar.getValueTo()));
        sheet.seekbar.addOnSliderTouchListener(new PlayerSliderListener(2, activity));
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> activity.dialog = null);
        activity.dialog = dialog;
        activity.dialogBinding = sheet;
        dialog.show();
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

    /** Play/pause of the bar (ButtonAction 8). */
    public static void togglePlay(MusicWyyActivity activity, MediaPlayer player) {
        if (player.isPlaying()) {
            player.pause();
            activity.binding.play.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            activity.handler.removeCallbacks(activity.runnable);
        } else {
            player.start();
            activity.binding.play.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            activity.handler.post(activity.runnable);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        if (dialog != null) dialog.dismiss();
        mediaPlayer.release();
        super.onDestroy();
    }

    public static Handler getHandler(MusicWyyActivity activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicWyyActivity activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog peekDialog(MusicWyyActivity activity) {
        return activity.dialog;
    }

    public static BottomSheetDialog getDialog(MusicWyyActivity activity) {
        return activity.dialog;
    }

    public static MediaPlayer getMediaPlayer(MusicWyyActivity activity) {
        return activity.mediaPlayer;
    }

    public static MediaPlayer getPlayer(MusicWyyActivity activity) {
        return activity.mediaPlayer;
    }

    public static void setSliderIdle(MusicWyyActivity activity, boolean idle) {
        activity.sliderIdle = idle;
    }

    public static void setDataList(MusicWyyActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.dataList = list;
    }

    public static ArrayList<HashMap<String, Object>> getDataList(MusicWyyActivity activity) {
        return activity.dataList;
    }
}
