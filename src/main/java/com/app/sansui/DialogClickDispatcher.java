/*
 * Dialog click listener that passes each click, with its dialog and chosen index, to a handler on
 * one of eight activities or, for any other kind, on AppList1Fragment. The kind given at
 * construction must match the type of target, because each branch casts it.
 */
package com.app.sansui;

import android.content.DialogInterface;

import com.app.sansui.fragment.AppList1Fragment;

/**
 * Forwards a dialog click to the handler of the screen selected by {@code kind}.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Kinds 0 to 7 pick an activity handler; every other value, negative ones included, falls
     * through to the fragment branch.
     */
    public final int kind;
    public final Object target;

    public DialogClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // which is the dialog's chosen item index or button code and is passed on
                // unchanged in every branch.
                BuyerWelfareActivity.callOnApiChosen((BuyerWelfareActivity) target, dialog, which);
                break;
            case 1:
                FirstActivity.onDialogClick((FirstActivity) target, dialog, which);
                break;
            case 2:
                QqBindingActivity.dispatchApiSelected((QqBindingActivity) target, dialog, which);
                break;
            case 3:
                RandomBeautiesActivity.selectApi((RandomBeautiesActivity) target, dialog, which);
                break;
            case 4:
                ((SearchAppActivity) target).onItemSelected(dialog, which);
                break;
            case 5:
                ShortVideoActivity.forwardApiSelected((ShortVideoActivity) target, dialog, which);
                break;
            case 6:
                VideoParseActivity.onMovieSelected((VideoParseActivity) target, dialog, which);
                break;
            case 7:
                VideoParseBrowserActivity.callVideoSelect((VideoParseBrowserActivity) target, dialog, which);
                break;
            default:
                AppList1Fragment.onDialogChoice((AppList1Fragment) target, dialog, which);
                break;
        }
    }
}
