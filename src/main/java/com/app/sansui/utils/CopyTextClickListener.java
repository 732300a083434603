/*
 * Click handler that dismisses the given dialog, puts the stored text on the system clipboard as a
 * plain-text clip, and then shows a short toast. The dialog, context and text are all fixed at
 * construction, so each instance always copies the same text.
 */
package com.app.sansui.utils;

import com.app.sansui.AnimationHelper;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class CopyTextClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Context context;
    public final String text;

    public CopyTextClickListener(AlertDialog dialog,
                                 Context context,
                                 String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        // The same decoded string is used both as the system-service name here and as the clip's
        // label below. The cast assumes that service is a ClipboardManager.
        ClipboardManager clipboard =  (ClipboardManager) context.getSystemService(AnimationHelper.decodeValue("51565c404b54574a4f"));
        ClipData clip = ClipData.newPlainText(AnimationHelper.decodeValue("51565c404b54574a4f"), text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, AnimationHelper.decodeValue("d718703134670937412c364c"), Toast.LENGTH_SHORT).show();
    }
}
