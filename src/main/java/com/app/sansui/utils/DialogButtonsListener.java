/*
 * Show listener that wires the dialog's two buttons once it is displayed. The positive button
 * copies the stored text through CopyTextClickListener, and the negative one goes to
 * DialogDismissClickListener with the value 3.
 */
package com.app.sansui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.DialogDismissClickListener;

public final class DialogButtonsListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final Context context;



    public final String text;

    public DialogButtonsListener(AlertDialog dialog,
                                 Context context, String text) {
        this.dialog = dialog;
        this.context = context;

        this.text = text;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        // The buttons are fetched in onShow because AlertDialog creates them only when the dialog
        // is shown. Setting their click listeners directly replaces the dialog's automatic
        // dismiss, so each listener must close the dialog itself.
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setOnClickListener(new CopyTextClickListener(dialog, context, text));
        negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 3));
    }
}
