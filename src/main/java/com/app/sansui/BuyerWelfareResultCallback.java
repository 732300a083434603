/*
 * Network callback shared by the welfare and random-video screens that dismisses the shared
 * loading dialog on both result and error. On success, kind 0 posts DispatchTask code 3 with the
 * String[] body to the welfare activity's UI thread. Any other kind takes the first URL out of
 * body[1], stores it on the RandomBeautiesActivity, gives it to the video view and starts
 * playback.
 */
package com.app.sansui;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityRandomBeautiesBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;

/**
 * Request callback that closes the loading dialog and hands the result to the
 * screen selected by {@code kind}. The handler names are shared with a
 * native subclass of {@link AbstractCallback}.
 */
public final class BuyerWelfareResultCallback extends AbstractCallback {
    /**
     * Selects the branch in both handlers; 0 requires a BuyerWelfareActivity, and any other value
     * requires a RandomBeautiesActivity, or the casts fail.
     */
    public final int kind;
    public final BaseActivity activity;

    public BuyerWelfareResultCallback(BaseActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleResult(Object result) {
        switch (kind) {
            case 0: {
                // The result arrives as a String array; for this kind the body is handed to the
                // UI-thread task without further parsing.
                String[] body = (String[]) result;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    ((BuyerWelfareActivity) activity).runOnUiThread(new DispatchTask(3, this, body));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                String[] body = (String[]) result;
                RandomBeautiesActivity randomActivity = (RandomBeautiesActivity) activity;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    // The URL is stored through setUrl and read back with getUrl, so the activity
                    // field and the video view hold the same address.
                    RandomBeautiesActivity.setUrl(randomActivity, com.bumptech.glide.Links.firstUrl(body[1]));
                    ((ActivityRandomBeautiesBinding) randomActivity.binding).videoview.setUrl(RandomBeautiesActivity.getUrl(randomActivity));
                    ((ActivityRandomBeautiesBinding) randomActivity.binding).videoview.start();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void handleError(Exception e) {
        // Both kinds only dismiss the loading dialog; the exception itself is neither shown nor
        // logged.
        switch (kind) {
            case 0: {
                AnimationHelper.loadingDialog.dismiss();
                break;
            }
            default: {
                AnimationHelper.loadingDialog.dismiss();
                break;
            }
        }
    }
}
