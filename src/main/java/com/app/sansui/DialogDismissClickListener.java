/*
 * Sends a click to a dismiss handler chosen by mode; modes 0 to 2 delegate to an activity method
 * that gets the dialog and the view.
 */
package com.app.sansui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 对话框点击关闭
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                IconActivity.dismissDialog(dialog, v);
                break;
            case 1:
                LoveActivity.dismissDialog(dialog, v);
                break;
            case 2:
                MainActivity.onAlertDialogClick(dialog, v);
                break;
            // Mode 3 and every other value close the dialog directly.
            default:
                dialog.dismiss();
                break;
        }
    }
}
