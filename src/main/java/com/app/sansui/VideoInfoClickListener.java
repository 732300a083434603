/*
 * Handles two buttons tied to a piece of text. Kind 0 opens a dialog whose title and message come
 * from an entry of FirstActivity.config, and DialogShowDispatcher receives the text when the
 * dialog shows. Any other kind adds a decoded prefix to the text, passes it through Links.firstUrl
 * and copies the result to the clipboard. Both branches reach the ShortVideoActivity through
 * holder.holder, which must be a ShortVideoResultCallback.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

public final class VideoInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogHolder holder;
    public final String text;

    public VideoInfoClickListener(DialogHolder dialogHolder, String str, int i) {
        this.kind = i;
        this.holder = dialogHolder;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogHolder holder = this.holder;
                // The config entry is written to JSON and read back as a HashMap<String, Object>,
                // which turns the object it holds into a string-keyed map.
                HashMap hashMap = (HashMap) GsonFactory.getSingletonGson().fromJson(new Gson().toJson(FirstActivity.config.get(DialogHolder.decode("c5224d1d2b7e26277b203343"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                ShortVideoActivity shortVideoActivity = ((ShortVideoResultCallback) holder.holder).activity;
                // The three buttons get null listeners here. DialogShowDispatcher, with kind 1,
                // receives the dialog and the text once the dialog shows.
                AlertDialog create = new MaterialAlertDialogBuilder(shortVideoActivity.context).setPositiveButton(DialogHolder.decode("c7044e3707522a224d1d2b7e"), null).setNegativeButton(DialogHolder.decode("c72d4419315113024f32224d1d2b7e"), null).setNeutralButton(DialogHolder.decode("c43f57161340210453261655"), null).create();
                // String.valueOf turns a missing key into the text "null" instead of throwing.
                create.setTitle(String.valueOf(hashMap.get(DialogHolder.decode("c4277b2033430f3859103544"))));
                create.setMessage(String.valueOf(hashMap.get(DialogHolder.decode("c4277b2033430c1d7d1e3569"))));
                create.setOnShowListener(new DialogShowDispatcher(holder, create, this.text, 1));
                create.show();
                WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                // The width is nine tenths of the screen width, computed with integer division
                // first: 1080 pixels gives 108 * 9 = 972.
                attributes.width = (shortVideoActivity.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                create.getWindow().setAttributes(attributes);
                return;
            default:
                String str = this.text;
                DialogHolder holder2 = this.holder;
                // Unlike DownloadDialogClickListener, this branch removes no substring from the
                // text before adding the prefix. A failure is printed and no toast is shown.
                try {
                    ((ClipboardManager) view.getContext().getSystemService(DialogHolder.decode("42717b676c73706d68"))).setPrimaryClip(ClipData.newPlainText(DialogHolder.decode("42717b676c73706d68"), com.bumptech.glide.Links.firstUrl(DialogHolder.decode("49627e7a") + str)));
                    Toast.makeText(((ShortVideoResultCallback) holder2.holder).activity.context, DialogHolder.decode("c43f571613402e10660b116b"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
