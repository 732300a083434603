package com.app.sansui;

import android.os.Bundle;
import android.view.View;

import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * QQ-music-style music search: the list of songs, the player bar with its progress, the player sheet
 * with its seek slider, and song downloads. The search address is the setting
 * {@code sansui.music.qq} (a path is taken on the {@code sansui.server}).
 */
public class MusicQqActivity extends MusicPlayerActivity<ActivityMusicQqBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        initPlayer(1, binding.progressBar, binding.play, binding.nameOne, binding.nameTwo);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new MusicQqClickListener(this, 0));
        binding.textInputEditText1.addTextChangedListener(new InputErrorWatcher(this, 2));
        binding.textInputLayout1.setEndIconOnClickListener(new MusicQqClickListener(this, 1));
    }

    public static void onClickFirst(MusicQqActivity activity, View view) {
        activity.onBackPressed();
    }

    /** The search: an empty field shows the error. */
    public static void onClickSecond(MusicQqActivity activity, View view) {
        activity.search();
    }

    private void search() {
        if (!startSearch(binding.textInputEditText1.getText(), binding.textInputLayout1)) return;
        keywordRequest("sansui.music.qq", "/music/qq", binding.textInputEditText1.getText()).enqueue(new MusicQqListCallback(this));
    }

    static class DownloadAnswerToken extends TypeToken<HashMap<String, Object>> {
    }

    static class DownloadDataToken extends TypeToken<HashMap<String, Object>> {
    }
}
