/*
 * Handles taps on the buttons of a dialog offered for one link: kind 0 starts a download through
 * Aria, kind 1 starts an activity with an Intent carrying the link, and any other kind copies the
 * link to the clipboard. Each branch dismisses the dialog first. Each branch then reaches the
 * ShortVideoActivity through holder.holder, which must be a ShortVideoResultCallback or the cast
 * throws.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import permission.PermissionChecker;
import com.google.android.material.snackbar.Snackbar;
import storage.DownloadPaths;

public final class DownloadDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction: 0 downloads, 1 opens, and any
     * other value copies.
     */
    public final int kind;
    public final AlertDialog dialog;
    public final DialogHolder holder;
    /**
     * Raw link. Every branch removes each occurrence of one decoded substring, adds a decoded
     * prefix and passes the result through Links.firstUrl, so a change to how the URL is built
     * must be made in all three branches.
     */
    public final String link;

    public DownloadDialogClickListener(DialogHolder dialogHolder, AlertDialog alertDialog, String str, int i) {
        this.kind = i;
        this.holder = dialogHolder;
        this.dialog = alertDialog;
        this.link = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogHolder holder = this.holder;
                this.dialog.dismiss();
                ShortVideoResultCallback resultCallback = (ShortVideoResultCallback) holder.holder;
                ShortVideoActivity shortVideoActivity = resultCallback.activity;
                // Without the permission, the request is made and the method returns without
                // downloading, so the user has to tap again once it is granted.
                if (!PermissionChecker.isPermissionGranted(shortVideoActivity.context, DialogHolder.decode("4071746863787334206b69617a647e64787f3e1d727171787c646463726f696271736d727965636d787c"))) {
                    MainActivity.getPermission(shortVideoActivity.context);
                } else {
                    // The target path joins the download root, the downloads_folder string
                    // resource, decoded fixed text, the current time formatted with a decoded
                    // SimpleDateFormat pattern and a decoded suffix, so the file name changes only
                    // as the formatted time changes.
                    Aria.download(shortVideoActivity.context).load(com.bumptech.glide.Links.firstUrl(DialogHolder.decode("49627e7a") + this.link.replace(DialogHolder.decode("7d"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(DialogHolder.decode("c9315f11354d")).setFilePath(DownloadPaths.getDownloadPath() + DialogHolder.decode("0e") + shortVideoActivity.getString(R.string.downloads_folder) + DialogHolder.decode("0eb9315f11354dc00741737f743c") + new SimpleDateFormat(DialogHolder.decode("697e1b3e7e3e207e")).format(new Date()) + DialogHolder.decode("0f3d633a")).create();
                    Snackbar snackbarBuilder = Snackbar.make(((ActivityShortVideoBinding) shortVideoActivity.binding).getRoot(), DialogHolder.decode("c42c7b2a2f722011543b13462a224d1d2b7e261361013777"), Snackbar.LENGTH_LONG);
                    // The snackbar action hands the same DialogHolder to ClickDispatcher with kind
                    // 13.
                    snackbarBuilder.setAction(DialogHolder.decode("c4127a162540"), new ClickDispatcher(13, holder));
                    snackbarBuilder.show();
                }
                return;
            case 1:
                DialogHolder holder2 = this.holder;
                this.dialog.dismiss();
                Intent intent2 = new Intent();
                intent2.setAction(DialogHolder.decode("40717468637873343979646f756424317c6963787f3e0661726c"));
                // Uri.parse receives the same URL that the download branch builds.
                intent2.setData(Uri.parse(com.bumptech.glide.Links.firstUrl(DialogHolder.decode("49627e7a") + this.link.replace(DialogHolder.decode("7d"), ""))));
                ((ShortVideoResultCallback) holder2.holder).activity.startActivity(intent2);
                return;
            default:
                DialogHolder holder3 = this.holder;
                this.dialog.dismiss();
                // The clipboard branch uses one decoded string both as the service name and as the
                // clip label. The returned service is cast to ClipboardManager.
                ShortVideoResultCallback resultCallback2 = (ShortVideoResultCallback) holder3.holder;
                ((ClipboardManager) resultCallback2.activity.context.getSystemService(DialogHolder.decode("42717b676c73706d68"))).setPrimaryClip(ClipData.newPlainText(DialogHolder.decode("42717b676c73706d68"), com.bumptech.glide.Links.firstUrl(DialogHolder.decode("49627e7a") + this.link.replace(DialogHolder.decode("7d"), ""))));
                // The confirmation toast uses the activity context.
                Toast.makeText(resultCallback2.activity.context, DialogHolder.decode("c43f571613402e10660b116b"), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
