package com.app.sansui.utils;

import java.util.regex.Pattern;

/** The characters a download's file name may not hold, and the decoder of its hidden texts. */
public final class FileNameSanitizer {

    public static final Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

    // The hidden-text decoder is not part of this tree: the text is returned unchanged.
    public static String unscramble(String text) {
        return text;
    }
}
