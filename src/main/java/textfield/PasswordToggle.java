package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The password end icon of a text input layout: its field, and the icon state that follows it. */
public final class PasswordToggle {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggle(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshState() {
        layout.refreshEndIconDrawableState();
    }
}
