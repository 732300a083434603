/*
 * Sends a click on the video parse screen to one of five static VideoParseActivity handlers,
 * chosen by an index fixed at construction. Indexes 0 to 3 call onBackButtonClick,
 * onSpeedButtonClick, onScaleButtonClick and onParseButtonClick in that order. Any other value
 * calls onPasteButtonClick, and each handler receives the activity and the clicked view.
 */
package com.app.sansui;

import android.view.View;

public final class VideoParseClickListener implements View.OnClickListener {

    public final int action;

    public final VideoParseActivity activity;

    public VideoParseClickListener(VideoParseActivity videoParseActivity, int i) {
        this.action = i;
        this.activity = videoParseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoParseActivity.onBackButtonClick(this.activity, view);
                return;
            case 1:
                VideoParseActivity.onSpeedButtonClick(this.activity, view);
                return;
            case 2:
                VideoParseActivity.onScaleButtonClick(this.activity, view);
                return;
            case 3:
                VideoParseActivity.onParseButtonClick(this.activity, view);
                return;
            // Any index outside 0 to 3, including negative ones, runs the paste handler.
            default:
                VideoParseActivity.onPasteButtonClick(this.activity, view);
                return;
        }
    }
}
