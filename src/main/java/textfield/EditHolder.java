package textfield;

import android.widget.AutoCompleteTextView;

/** The dropdown end icon of a text input layout: shows or hides its field's dropdown. */
public final class EditHolder {
    public final AutoCompleteTextView editText;

    public EditHolder(AutoCompleteTextView editText) {
        this.editText = editText;
    }

    public void refresh() {
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.showDropDown();
        }
    }
}
