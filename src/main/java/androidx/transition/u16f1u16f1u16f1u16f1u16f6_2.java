package androidx.transition;

import android.view.Window;

/** An API-level outline of the app that the shrinker moved into this package. */
public final class u16f1u16f1u16f1u16f1u16f6_2 {

    /** Lets the transparent navigation bar show the content behind it (Android 10 and above). */
    public static void ᛱᛱᛱᛲᛵ(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
