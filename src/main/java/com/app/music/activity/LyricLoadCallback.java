/*
 * Handles the two network responses requested for each track. Kind 0 receives a cover image URL
 * string and hands it to Glide with a CoverBitmapTarget of kind 0. Any other kind receives lyric
 * JSON and hands it to a LyricParseTask on a background thread. Failures of either kind are left
 * unhandled.
 */
package com.app.music.activity;

import android.graphics.Bitmap;

import com.app.sansui.application.Application;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LyricLoadCallback extends AbstractCallback {
    public final int kind;
    public final PlayerCallback playerCallback;

    public LyricLoadCallback(PlayerCallback playerCallback, int kind) {
        super(1);
        this.kind = kind;
        this.playerCallback = playerCallback;
    }

    private void onCoverFailure(Exception e) {

    }

    private void onLyricFailure(Exception e) {

    }

    @Override
    public final void onFailure(Exception e) {
        if (kind == 0) {

        } else {

        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                String url = (String) result;
                // The result is cast to String, so a response of any other type throws
                // ClassCastException here.
                RequestBuilder<Bitmap> request = Glide.with(Application.instance).asBitmap().load(url).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
                // This callback becomes the target's owner, which is how the target reaches
                // playerCallback and through it the activity.
                request.into(new CoverBitmapTarget(this, 0));
                break;
            } default: {
                String lyricJson = (String) result;
                try {
                    // Parsing runs off the calling thread. Each response gets its own
                    // single-thread executor, which ends once the parse is done.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new LyricParseTask(this, lyricJson, 0));
                    executor.shutdown();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
