/*
 * Shared base of the music-search screens: it holds the song list, one MediaPlayer and a
 * main-thread Handler loop that every 500 ms moves the bar's progress and, while the player sheet
 * is open and its slider isn't held, the sheet's slider. initPlayer must run before
 * updateProgress, showPlayDialog or togglePlay, because all three use the bar's views. togglePlay
 * starts and stops that loop, showPlayDialog registers the sheet the loop feeds, and onDestroy
 * stops the loop before releasing the player.
 */
package com.app.sansui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.Shortcuts;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;

/**
 * What the music searches (KuGou, QQ, NetEase) share: the song list, the player bar with its progress, the player
 * sheet with its seek slider, play/pause. A screen hands its bar's views to {@link #initPlayer} in initActivity.
 */
public abstract class MusicPlayerActivity<T extends ViewBinding> extends BaseActivity<T> {
    private ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the posted loop; a new
     * lambda each time would never match.
     */
    private final Runnable runnable = this::updateProgress;
    /**
     * Set only while the sheet is showing; its dismiss listener resets it to null, and
     * updateProgress uses it to decide whether to move the sheet's slider.
     */
    private BottomSheetDialog dialog;
    private DialogMusicPlayBinding dialogBinding;
    /**
     * When false, updateProgress leaves the sheet's slider alone, so the loop does not pull it
     * away from a finger that is dragging it.
     */
    private boolean sliderIdle = true;
    private int sliderKind;
    private LinearProgressIndicator progressBar;
    private ImageView play;
    private TextView nameOne, nameTwo;

    /** The bar's views, and this screen's kind for PlayerSliderListener. */
    void initPlayer(int sliderKind, LinearProgressIndicator progressBar, ImageView play, TextView nameOne, TextView nameTwo) {
        this.sliderKind = sliderKind;
        this.progressBar = progressBar;
        this.play = play;
        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
    }

    /** The search request: the keyword on the address of the setting (a path is taken on {@code sansui.server}). */
    static FolderRequest keywordRequest(String setting, String path, CharSequence keyword) {
        // System.getProperty falls back to the given path when the setting is absent, so
        // "/music/kg" is used unless sansui.music.kg is set.
        return Shortcuts.get(System.getProperty(setting, path), null, null).addParam("keyword", String.valueOf(keyword));
    }

    /** An empty search field shows the error and gives false; otherwise the loading dialog shows. */
    boolean startSearch(CharSequence text, TextInputLayout layout) {
        if (TextUtils.isEmpty(String.valueOf(text))) {
            layout.setErrorEnabled(true);
            layout.setError(getString(R.string.music_search_empty));
            return false;
        }
        AnimationHelper.showLoading(context);
        return true;
    }

    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            int position = mediaPlayer.getCurrentPosition();
            progressBar.setProgress(position);
            if (dialog != null && sliderIdle) {
                // Clamped to the slider's upper bound: a position of 185000 ms on a slider ending
                // at 180000 sets 180000, which keeps the value inside the range the Material
                // Slider accepts.
                dialogBinding.seekbar.setValue(Math.min(position, dialogBinding.seekbar.getValueTo()));
            }
        }
        // one loop only: a start while it already runs (a new song, a seek) replaces it
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }

    /** The player sheet (ButtonAction 3, 5, 7): title, singer and a slider that seeks. */
    public static void showPlayDialog(MusicPlayerActivity<?> activity) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity.context));
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context);
        dialog.setContentView(sheet.getRoot());
        sheet.title.setText(activity.nameOne.getText());
        sheet.subTitle.setText(activity.nameTwo.getText());
        // A Slider needs valueTo above valueFrom; with nothing loaded the bar's max can be 0, so
        // the bound is raised to at least 1.
        sheet.seekbar.setValueTo(Math.max(1, activity.progressBar.getMax()));
        sheet.seekbar.setValue(Math.min(activity.progressBar.getProgress(), sheet.seekbar.getValueTo()));
        sheet.seekbar.addOnSliderTouchListener(new PlayerSliderListener(activity.sliderKind, activity));
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        // Clearing the field stops updateProgress from writing to a slider that is no longer
        // shown.
        dialog.setOnDismissListener(d -> activity.dialog = null);
        activity.dialog = dialog;
        // Set together with the dialog, because updateProgress checks only the dialog before using
        // this binding.
        activity.dialogBinding = sheet;
        dialog.show();
    }

    /** Play/pause of the bar (ButtonAction 4, 6, 8). */
    public static void togglePlay(MusicPlayerActivity<?> activity, MediaPlayer player) {
        if (player.isPlaying()) {
            player.pause();
            activity.play.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
            // Pausing drops the pending tick, so the bar freezes where playback stopped.
            activity.handler.removeCallbacks(activity.runnable);
        } else {
            player.start();
            activity.play.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            // Starting posts a tick at once, and each tick reposts itself from then on.
            activity.handler.post(activity.runnable);
        }
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped before release, so no later tick calls isPlaying on a released
        // player.
        handler.removeCallbacks(runnable);
        if (dialog != null) dialog.dismiss();
        mediaPlayer.release();
        super.onDestroy();
    }

    public static Handler getHandler(MusicPlayerActivity<?> activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicPlayerActivity<?> activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog peekDialog(MusicPlayerActivity<?> activity) {
        return activity.dialog;
    }

    public static BottomSheetDialog getDialog(MusicPlayerActivity<?> activity) {
        return activity.dialog;
    }

    public static MediaPlayer getMediaPlayer(MusicPlayerActivity<?> activity) {
        return activity.mediaPlayer;
    }

    public static MediaPlayer getPlayer(MusicPlayerActivity<?> activity) {
        return activity.mediaPlayer;
    }

    public static void setSliderIdle(MusicPlayerActivity<?> activity, boolean idle) {
        activity.sliderIdle = idle;
    }

    public static void setDataList(MusicPlayerActivity<?> activity, ArrayList<HashMap<String, Object>> list) {
        activity.dataList = list;
    }

    public static ArrayList<HashMap<String, Object>> getDataList(MusicPlayerActivity<?> activity) {
        return activity.dataList;
    }
}
