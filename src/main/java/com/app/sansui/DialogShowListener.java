/*
 * Binds a dialog's buttons once it is shown, handing the activity, dialog, item map and index to
 * IconActivity for mode 0 or to LoveActivity for any other mode.
 */
package com.app.sansui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.base.BaseActivity;

import java.util.HashMap;

/**
 * 对话框绑定事件
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int index;

    public DialogShowListener(BaseActivity activity, AlertDialog dialog, HashMap map, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.map = map;
        this.index = index;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (mode) {
            case 0:
                ((IconActivity) activity).setupDialogButtons(this.dialog, map, index, dialog);
                break;
            default:
                LoveActivity.onDeleteDialogShow((LoveActivity) activity, this.dialog, map, index, dialog);
                break;
        }
    }
}
