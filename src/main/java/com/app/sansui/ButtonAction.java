/*
 * Routes a click by kind to a static method of one of several screens, casting target and value to
 * the types that kind expects: LanzouFolderActivity gets the sheet dialog and the view, and the
 * music screens get the activity held by their callback, plus the MediaPlayer for the toggle
 * kinds.
 */
package com.app.sansui;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shared click listener: 1 copies the folder text; 3/5/7 open the player sheet of the KuGou-,
 * QQ- and NetEase-style music screens; 4/6/8 pause or resume their player.
 */
public final class ButtonAction implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every kind not listed, including 2, falls to the
     * MusicWyyActivity toggle.
     */
    public final int kind;
    /**
     * Its type depends on kind; a mismatched pairing throws ClassCastException only when clicked.
     */
    public final Object target;
    public final Object value;

    public ButtonAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                LanzouFolderActivity.copyContent((LanzouFolderActivity) target, (BottomSheetDialog) value, view);
                return;
            case 3:
                // The Kg activity is reached through the callback's holder, the Qq and Wyy ones
                // through listCallback.
                MusicKgActivity.showPlayDialog(((MusicKgLoadCallback) target).holder.activity);
                return;
            case 4:
                MusicKgActivity.togglePlay(((MusicKgLoadCallback) target).holder.activity, (MediaPlayer) value);
                return;
            case 5:
                MusicQqActivity.showPlayDialog(((MusicQqPlayCallback) target).listCallback.activity);
                return;
            case 6:
                MusicQqActivity.togglePlay(((MusicQqPlayCallback) target).listCallback.activity, (MediaPlayer) value);
                return;
            case 7:
                MusicWyyActivity.showPlayDialog(((MusicWyyPlayCallback) target).listCallback.activity);
                return;
            default:
                MusicWyyActivity.togglePlay(((MusicWyyPlayCallback) target).listCallback.activity, (MediaPlayer) value);
        }
    }
}
