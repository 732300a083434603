package com.app.sansui;

/** The page client of the browse-and-parse screen (kind 3): keeps http(s) pages in the web view. */
public final class ParseWebViewClient extends com.just.agentweb.WebViewClient {
    public final int kind;

    public ParseWebViewClient(int kind) {
        this.kind = kind;
    }
}
