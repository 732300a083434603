package com.app.sansui.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes the query part of a request URL as UTF-8 form text. */
public final class QueryEncoder {

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
