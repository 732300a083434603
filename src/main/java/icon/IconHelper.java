package icon;

import android.view.View;

public final class IconHelper {
    /** Sets the long-click listener on an icon, long-clickable only while there is one. */
    public static void setLongClick(View view, View.OnLongClickListener listener, CharSequence description) {
        view.setOnLongClickListener(listener);
        view.setLongClickable(listener != null);
        view.setContentDescription(description);
    }
}
