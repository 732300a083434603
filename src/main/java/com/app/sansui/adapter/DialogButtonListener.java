/*
 * One listener class serves both buttons of the delete dialog, each instance fixed to one mode;
 * the dialog, the entity and the clicked view go to the matching DownAdapter helper.
 */
package com.app.sansui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;

/** The buttons of a download's delete dialog: mode 0 keeps the file, 1 deletes it too. */
public final class DialogButtonListener implements View.OnClickListener {
    public final DownAdapter adapter;
    public final AlertDialog dialog;
    public final AbsEntity entity;
    public final int mode;

    public DialogButtonListener(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, int mode) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.entity = entity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0, not only 1, takes the path that also deletes the file.
        if (mode == 0) {
            DownAdapter.accessDeleteKeepFile(adapter, dialog, entity, v);
        } else {
            DownAdapter.accessDeleteWithFile(adapter, dialog, entity, v);
        }
    }
}
