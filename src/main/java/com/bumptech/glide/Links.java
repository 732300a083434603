package com.bumptech.glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds links in text. */
public final class Links {
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** The first http(s) link in the text (a pasted share text, a page body), or "" when it has none. */
    public static String firstUrl(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
