package com.app.sansui;

import android.os.Bundle;
import android.view.View;

import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;

/**
 * KuGou-style music search: the list of songs, the player bar with its progress, the player sheet
 * with its seek slider, and song downloads. The search address is the setting
 * {@code sansui.music.kg} (a path is taken on the {@code sansui.server}).
 */
public class MusicKgActivity extends MusicPlayerActivity<ActivityMusicKgBinding> {
    private HashMap<String, Object> detailMap = new HashMap<>();
    private final String[] suffixes = {"mp3"};
    private int suffixIndex;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initPlayer(0, binding.progressBar, binding.play, binding.nameOne, binding.nameTwo);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.addTextChangedListener(new InputErrorWatcher(this, 1));
        binding.textInputLayout1.setEndIconOnClickListener(this::search);
    }

    private void search(View view) {
        if (!startSearch(binding.textInputEditText.getText(), binding.textInputLayout1)) return;
        songRequest(this, -1).enqueue(new KgPlaylistCallback(this));
    }

    /** The search request, or with a position (0-based) the request for that song of the list. */
    public static FolderRequest songRequest(MusicKgActivity activity, int position) {
        FolderRequest request = keywordRequest("sansui.music.kg", "/music/kg", activity.binding.textInputEditText.getText());
        return position >= 0 ? request.addParam("n", String.valueOf(position + 1)) : request;
    }

    public static void setDetailMap(MusicKgActivity activity, HashMap<String, Object> map) {
        activity.detailMap = map;
    }

    public static HashMap<String, Object> getDetailMap(MusicKgActivity activity) {
        return activity.detailMap;
    }

    public static void setSongList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        setDataList(activity, list);
    }

    public static ArrayList<HashMap<String, Object>> getSongList(MusicKgActivity activity) {
        return getDataList(activity);
    }

    public static String[] getSuffixes(MusicKgActivity activity) {
        return activity.suffixes;
    }

    public static int getSuffixIndex(MusicKgActivity activity) {
        return activity.suffixIndex;
    }

    static class DetailToken extends TypeToken<HashMap<String, Object>> {
    }

    static class SongListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class SongInfoToken extends TypeToken<HashMap<String, Object>> {
    }

    static class DownloadAnswerToken extends TypeToken<HashMap<String, Object>> {
    }
}
