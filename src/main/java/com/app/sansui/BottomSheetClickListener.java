/*
 * Routes clicks from views inside a BottomSheetDialog to a handler picked by the mode integer,
 * passing along the dialog and the clicked view.
 */
package com.app.sansui;

import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.sansui.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 菜单底部对话框事件
 */
public final class BottomSheetClickListener implements View.OnClickListener {

    /**
     * Chosen once at construction; values 0 to 7 each map to one case, and any other value falls
     * to the default branch.
     */
    public final int mode;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                LanzouFolderActivity.dismissDialog(dialog, v);
                break;
            case 1:
                MainActivity.onSheetPrimaryClick(dialog, v);
                break;
            case 2:
                MainActivity.onSheetSecondaryClick(dialog, v);
                break;
            case 3:
                MainActivity.onSheetTertiaryClick(dialog, v);
                break;
            // Modes 4 and 5 do the same thing: they close the sheet without calling any other
            // handler.
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                SniffAudioFragment.onCloseClick(dialog, v);
                break;
            case 7:
                MusicActivity.onPlayerSheetPrimaryClick(dialog, v);
                break;
            // Reached by mode 8 and by any value outside 0 to 7, including negatives.
            default:
                MusicActivity.onPlayerSheetSecondaryClick(dialog, v);
                break;
        }
    }
}
