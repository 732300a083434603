/*
 * Plays the "url" extra in a video view. The player comes from an ExoPlayer factory, and a
 * standard controller is built from the "title" and "islive" extras. The player follows the
 * activity's lifecycle: it pauses in onPause, resumes in onResume and is released in onDestroy.
 */
package com.app.movie.activity;

import android.os.Bundle;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Plays one video full screen. Extras: "url" (what to play), "title" (shown by the controller) and
 * "islive" (a live stream gets the live control bar).
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(getIntent().getStringExtra("title"), getIntent().getBooleanExtra("islive", false));
        // The factory and controller are set before setUrl and start, so playback begins with both
        // in place.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoview.setVideoController(controller);
        binding.videoview.setUrl(getIntent().getStringExtra("url"));
        binding.videoview.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; only when it does not handle it does the
        // activity close.
        if (!binding.videoview.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
