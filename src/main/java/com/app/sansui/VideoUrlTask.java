/*
 * Sends one request to the given API and, on success, stores the answer as the screen's video
 * address, sets it on the video view and starts playback; the loading dialog is closed either way.
 */
package com.app.sansui;

import callbacks.BaseCallback;
import http.FolderRequest;
import network.RequestParams;

/** Resolves a random-video API to the address it redirects to and plays that in the random-video screen. */
public final class VideoUrlTask {
    public final RandomBeautiesActivity activity;

    public VideoUrlTask(RandomBeautiesActivity activity) {
        this.activity = activity;
    }

    public void execute(String api) {
        new FolderRequest(api, null, null).enqueue(new BaseCallback(0) {
            @Override
            public Object buildArgs(RequestParams params) {
                // The answer is the request's url field rather than a body.
                return params.url;
            }

            @Override
            public void onSuccess(Object result) {
                AnimationHelper.loadingDialog.dismiss();
                RandomBeautiesActivity.setUrl(activity, String.valueOf(result));
                activity.binding.videoview.setUrl(RandomBeautiesActivity.getUrl(activity));
                activity.binding.videoview.start();
            }

            @Override
            public void onFailure(Exception e) {
                // Failure shows nothing; the player keeps its earlier address.
                AnimationHelper.loadingDialog.dismiss();
            }
        });
    }
}
