/*
 * Handles a click on one entry of a dialog menu shown for a parsed video result. Action 0 closes
 * the dialog and launches PlayerActivity with the result's URL, the browser toolbar's current
 * title and a false flag as extras. Any other action closes the dialog, puts the URL on the system
 * clipboard as plain text and shows a short toast. The presenter's activity is cast to
 * VideoParseBrowserActivity each time its binding, context or startActivity is needed, so that
 * cast must hold for every click.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.PlayerActivity;
import com.app.sansui.databinding.ActivityVideoParseBrowserBinding;

public final class DialogMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is singled out, and every other value takes the copy
     * path.
     */
    public final int action;
    public final DialogCallbacks.BrowserHelper presenter;
    public final AlertDialog dialog;
    public final DialogAdapterHolder.ParseResult item;

    public DialogMenuClickListener(DialogCallbacks.BrowserHelper presenter, AlertDialog dialog, DialogAdapterHolder.ParseResult item, int i) {
        this.action = i;
        this.presenter = presenter;
        this.dialog = dialog;
        this.item = item;
    }

    // Action 0 opens the parsed link in the player; any other action copies it to the clipboard.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The dialog is dismissed first in both branches, so it is gone before the player
                // starts or the toast appears.
                this.dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(DialogCallbacks.BrowserHelper.decrypt(""), item.getUrl());
                intent.putExtra(DialogCallbacks.BrowserHelper.decrypt(""), ((ActivityVideoParseBrowserBinding) ((VideoParseBrowserActivity) this.presenter.activity).binding).toolbar.getTitle());
                intent.putExtra(DialogCallbacks.BrowserHelper.decrypt(""), false);
                intent.setClass(((VideoParseBrowserActivity) this.presenter.activity).context, PlayerActivity.class);
                ((VideoParseBrowserActivity) this.presenter.activity).startActivity(intent);
                return;
            default:
                this.dialog.dismiss();
                ((ClipboardManager) ((VideoParseBrowserActivity) this.presenter.activity).context.getSystemService(DialogCallbacks.BrowserHelper.decrypt(""))).setPrimaryClip(ClipData.newPlainText(DialogCallbacks.BrowserHelper.decrypt(""), item.getUrl()));
                Toast.makeText(((VideoParseBrowserActivity) this.presenter.activity).context, DialogCallbacks.BrowserHelper.decrypt(""), Toast.LENGTH_SHORT).show();
        }
    }
}
