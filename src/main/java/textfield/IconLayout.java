package textfield;

import android.view.View;

/** An icon of a text input layout and the long-click listener set on it. */
public final class IconLayout {
    public View iconView;
    public View.OnLongClickListener iconLongClickListener;
}
