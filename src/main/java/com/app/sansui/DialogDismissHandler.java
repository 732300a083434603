package com.app.sansui;

import android.content.DialogInterface;

import com.app.sansui.fragment.SniffAudioFragment;

/**
 * Dismiss listener of a player sheet: mode 5 resets the sniffed-audio fragment's player.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object host;

    public DialogDismissHandler(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SniffAudioFragment.onPlayDialogDismissed((SniffAudioFragment) host, dialog);
    }
}
