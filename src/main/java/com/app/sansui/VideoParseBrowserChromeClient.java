/*
 * Keeps the browser screen's toolbar in step with the loaded page. When the WebView reports a
 * title, the title goes into the toolbar and the WebView's current URL, read from the activity's
 * AgentWeb instance, goes into the subtitle.
 */
package com.app.sansui;

import android.webkit.WebView;

import com.app.sansui.databinding.ActivityVideoParseBrowserBinding;
import com.just.agentweb.WebChromeClient;

public final class VideoParseBrowserChromeClient extends WebChromeClient {

    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserChromeClient(VideoParseBrowserActivity videoParseBrowserActivity) {
        this.activity = videoParseBrowserActivity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // The superclass is called first so that its own title handling runs before the toolbar is
        // updated.
        super.onReceivedTitle(view, title);
        ((ActivityVideoParseBrowserBinding) this.activity.binding).toolbar.setTitle(title);
        ((ActivityVideoParseBrowserBinding) this.activity.binding).toolbar.setSubtitle(VideoParseBrowserActivity.getAgentWeb(this.activity).getWebCreator().getWebView().getUrl());
    }
}
