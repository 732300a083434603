package androidx.transition;

import android.view.Window;

/** Navigation bar settings of the app's windows. */
public final class NavigationBars {

    /** Lets the transparent navigation bar show the content behind it (Android 10 and above). */
    public static void disableContrastEnforced(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
