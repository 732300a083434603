package com.bumptech.glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A text helper of the app that the shrinker moved into this package. */
public final class u16f1u16f1u16f1u16f1u16f5 {
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** The first http(s) link in the text (a pasted share text, a page body), or "" when it has none. */
    public static String ᛱᛱᛱᛲᲀ(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
