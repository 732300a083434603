/*
 * Handles two actions on a short-video result, chosen by an index fixed at construction. Action 0
 * puts a link taken from the stored text on the clipboard and shows a toast. Any other value
 * queues an Aria download of a link taken from that text into a time-stamped file, then shows a
 * snackbar whose action hands the same holder to ClickDispatcher with code 14. Both paths reach
 * the activity by casting the holder's callback to ShortVideoResultCallback, and every string
 * literal is decoded at runtime through DialogHolder.decode.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import storage.DownloadPaths;
import com.google.android.material.snackbar.Snackbar;

public final class ShortVideoActionListener implements View.OnClickListener {

    public final int action;

    public final DialogHolder holder;

    /**
     * Raw text from which the link is taken. A decoded prefix is put in front of it, and
     * Links.firstUrl keeps only the first URL found in the result.
     */
    public final String text;

    public ShortVideoActionListener(DialogHolder dialogHolder, String str, int i) {
        this.action = i;
        this.holder = dialogHolder;
        this.text = str;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                String str = this.text;
                DialogHolder dialogHolder = this.holder;
                // A failing system-service lookup or clipboard call, or a callback of the wrong
                // type, is caught and printed here, and the click then ends without a toast.
                try {
                    ((ClipboardManager) v.getContext().getSystemService(DialogHolder.decode("10767c606b74776a6f"))).setPrimaryClip(ClipData.newPlainText(DialogHolder.decode("10767c606b74776a6f"), com.bumptech.glide.Links.firstUrl(DialogHolder.decode("1b65797d") + str)));
                    // The holder's callback must be a ShortVideoResultCallback. Because this cast sits
                    // inside the try, a different type is caught rather than crashing.
                    Toast.makeText(((ShortVideoResultCallback) dialogHolder.holder).activity.context, DialogHolder.decode("9638501114472917610c166c"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Unlike action 0, this path has no try block, so a failing cast or a failing Aria
            // call propagates out of onClick.
            default:
                DialogHolder dialogHolder2 = this.holder;
                ShortVideoResultCallback shortVideoCallback = (ShortVideoResultCallback) dialogHolder2.holder;
                // Every occurrence of a decoded substring is stripped from the text before the
                // prefix is added and the first URL is taken. The file path joins the download
                // path, the localized cap_video string, the current time formatted with a decoded
                // pattern, and decoded fragments. Two downloads started within the same formatted
                // time unit therefore get the same path.
                Aria.download(shortVideoCallback.activity.context).load(com.bumptech.glide.Links.firstUrl(DialogHolder.decode("1b65797d") + this.text.replace(DialogHolder.decode("2f"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(DialogHolder.decode("9b365816324a")).setFilePath(DownloadPaths.getDownloadPath() + DialogHolder.decode("5c") + shortVideoCallback.activity.getString(R.string.cap_video) + DialogHolder.decode("5cbe365816324ac700467478733b") + new SimpleDateFormat(DialogHolder.decode("3b791c3979392779")).format(new Date()) + DialogHolder.decode("5d3a643d")).create();
                Snackbar create = Snackbar.make(((ActivityShortVideoBinding) shortVideoCallback.activity.binding).getRoot(), DialogHolder.decode("962b7c2d28752716533c14412d254a1a2c79211466063070"), Snackbar.LENGTH_LONG);
                // The snackbar action reuses the same holder, and ClickDispatcher's code 14
                // decides what the action does.
                create.setAction(DialogHolder.decode("96157d112247"), new ClickDispatcher(14, dialogHolder2));
                create.show();
                return;
        }
    }
}
