/*
 * Handles a click on a dialog button by removing a favorite entry. It passes the owning activity,
 * the dialog, the item map and its index to the activity class selected by mode.
 */
package com.app.sansui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.base.BaseActivity;

import java.util.HashMap;

/**
 * 对话框按键事件处理
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int index;

    public DialogButtonClickListener(BaseActivity activity, AlertDialog dialog, HashMap map, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.map = map;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // The activity must be an IconActivity here, or the cast throws ClassCastException;
            // every other mode expects a LoveActivity.
            case 0:
                ((IconActivity) activity).removeFavorite(dialog, map, index, v);
                break;
            default:
                LoveActivity.removeFavorite((LoveActivity) activity, dialog, map, index, v);
                break;
        }
    }
}
