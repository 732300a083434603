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
import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;

/**
 * KuGou-style music search: the list of songs, the player bar with its progress, the player sheet
 * with its seek slider, and song downloads. The search address is the setting
 * {@code sansui.music.kg} (a path is taken on the {@code sansui.server}).
 */
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    private HashMap<String, Object> detailMap = new HashMap<>();
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = this::updateProgress;
    private BottomSheetDialog dialog;
    private DialogMusicPlayBinding dialogBinding;
    private boolean sliderIdle = true;
    private final String[] suffixes = {"mp3"};
    private int suffixIndex;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.addTextChangedListener(new InputErrorWatcher(this, 1));
        binding.textInputLayout1.setEndIconOnClickListener(this::search);
    }

    private void search(View view) {
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError(getString(R.string.music_search_empty));
            return;
        }
        AnimationHelper.showLoading(context);
        songRequest(this, -1).enqueue(new KgPlaylistCallback(this));
    }

    /** The search request, or with a position (0-based) the request for that song of the list. */
    public static FolderRequest songRequest(MusicKgActivity activity, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(activity.binding.textInputEditText.getText()));
        if (position >= 0) params.put("n", String.valueOf(position + 1));
        return u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(System.getProperty("sansui.music.kg", "/music/kg"), params, null);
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

    /** The player sheet (ButtonAction 3): title, singer and a slider that seeks. */
    public static void showPlayDialog(MusicKgActivity activity, HashMap map) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity.context));
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context);
        dialog.setContentView(sheet.getRoot());
        sheet.title.setText(activity.binding.nameOne.getText());
        sheet.subTitle.setText(activity.binding.nameTwo.getText());
        sheet.seekbar.setValueTo(Math.max(1, activity.binding.progressBar.getMax()));
        sheet.seekbar.setValue(Math.min(activity.binding.progressBar.getProgress(), sheet.seekbar.getValueTo()));
        sheet.seekbar.addOnSliderTouchListener(new PlayerSliderListener(0, activity));
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> activity.dialog = null);
        activity.dialog = dialog;
        activity.dialogBinding = sheet;
        dialog.show();
    }

    /** Play/pause of the bar (ButtonAction 4). */
    public static void togglePlay(MusicKgActivity activity, MediaPlayer player) {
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

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicKgActivity activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog peekDialog(MusicKgActivity activity) {
        return activity.dialog;
    }

    public static BottomSheetDialog getDialog(MusicKgActivity activity) {
        return activity.dialog;
    }

    public static MediaPlayer getMediaPlayer(MusicKgActivity activity) {
        return activity.mediaPlayer;
    }

    public static MediaPlayer getPlayer(MusicKgActivity activity) {
        return activity.mediaPlayer;
    }

    public static void setSliderIdle(MusicKgActivity activity, boolean idle) {
        activity.sliderIdle = idle;
    }

    public static void setDetailMap(MusicKgActivity activity, HashMap<String, Object> map) {
        activity.detailMap = map;
    }

    public static HashMap<String, Object> getDetailMap(MusicKgActivity activity) {
        return activity.detailMap;
    }

    public static void setSongList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.songList = list;
    }

    public static ArrayList<HashMap<String, Object>> getSongList(MusicKgActivity activity) {
        return activity.songList;
    }

    public static String[] getSuffixes(MusicKgActivity activity) {
        return activity.suffixes;
    }

    public static int getSuffixIndex(MusicKgActivity activity) {
        return activity.suffixIndex;
    }
}
