package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;

/**
 * Response callback of one piece of a split result (a short video or an atlas image): it holds the callback that
 * split the result ({@link #holder}) and the piece, and hands the request's {@code {finalUrl, body}} with the piece
 * to {@link ResultTask} of its kind.
 */
public class DialogHolder extends AbstractCallback {
    public final Object holder;
    public final String text;
    public final int kind;

    public DialogHolder(Object holder, String text, int kind) {
        super(0);
        this.holder = holder;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        new ResultTask(this, (String[]) result, text, kind).run();
    }

    // The hidden-text decoders: none is written here, each returns its argument.
    public static String decode(String text) {
        return text;
    }

    public static String decodeAlt(String text) {
        return text;
    }

    public static String decodeFirst(String text) {
        return text;
    }

    public static String decodeSecond(String text) {
        return text;
    }

    public static String decodeThird(String text) {
        return text;
    }

    public static String decodeFourth(String text) {
        return text;
    }

    public static String decodeFifth(String text) {
        return text;
    }
}
