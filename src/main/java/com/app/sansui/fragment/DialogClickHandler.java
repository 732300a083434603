/*
 * Forwards each dialog button click, with the dialog and the button index, to
 * AppList1Fragment.dismissDialog; neither constructor does anything.
 */
package com.app.sansui.fragment;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppList1Fragment.dismissDialog(dialog,which);
    }

    public DialogClickHandler() {
    }

    public DialogClickHandler(int i) {
    }
}
