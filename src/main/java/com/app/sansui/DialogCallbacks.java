package com.app.sansui;

import android.app.Activity;

/** Holders of the browse-and-parse screen's result dialog. */
public final class DialogCallbacks {
    private DialogCallbacks() {
    }

    /** The screen that the result dialog's buttons ({@link DialogMenuClickListener}) work on. */
    public static final class BrowserHelper {
        public final Activity activity;

        public BrowserHelper(Activity activity) {
            this.activity = activity;
        }

        /** The hidden-text decoder: none is written here, it returns its argument. */
        public static String decrypt(String text) {
            return text;
        }
    }
}
