package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a text input layout: its field, and the icon state after a clear. */
public final class ClearTextHandler {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextHandler(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void afterClear() {
        layout.refreshEndIconDrawableState();
    }
}
