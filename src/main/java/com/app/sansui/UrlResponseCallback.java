package com.app.sansui;

/** The response of one piece's request ({@link DialogHolder} under the name the request tasks use). */
public final class UrlResponseCallback extends DialogHolder {

    public UrlResponseCallback(Object callback, String page, int kind) {
        super(callback, page, kind);
    }
}
