package com.app.sansui;

import com.just.agentweb.WebViewClient;

/**
 * The page client of the in-app browsers (kind 1: BrowserDownActivity, 2: GameBrowserActivity): pages stay in
 * the WebView as AgentWeb's client keeps them.
 */
public class FirstPageCallback extends WebViewClient {
    public final int kind;

    public FirstPageCallback(int kind) {
        this.kind = kind;
    }
}
