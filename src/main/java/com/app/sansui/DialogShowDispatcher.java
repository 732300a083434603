/*
 * Runs setup when a dialog first appears, branching on mode to cast the generic target, dialog and
 * data to the types that branch expects. Some branches hand off to a static helper on the owning
 * screen. Others do the work inline, either replacing the alert buttons' click listeners or
 * expanding a bottom sheet and attaching a slide callback. Because every branch casts, the three
 * constructor arguments must match the mode, or onShow throws ClassCastException.
 */
package com.app.sansui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.movie.activity.MovieDetailsActivity;
import com.app.sansui.adapter.DownAdapter;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.app.sansui.databinding.DialogTextBinding;
import com.app.sansui.fragment.LineWidthSlideCallback;
import com.app.sansui.fragment.MusicTwoSheetCallback;
import com.app.sansui.fragment.ResponseHandler;
import com.app.sansui.fragment.SniffAudioFragment;
import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Objects;

/**
 * 对话框显示时分发
 */
public final class DialogShowDispatcher implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow, and with it the types that target, dialog and data must have.
     */
    public final int mode;
    public final Object target;
    public final AppCompatDialog dialog;
    public final Object data;

    public DialogShowDispatcher(Object target, AppCompatDialog dialog, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                LanzouFolderActivity.onContentDialogShow((LanzouFolderActivity) target, (BottomSheetDialog) dialog, (DialogTextBinding) data, dialogInterface);
                break;
            case 1: {
                DialogHolder holder = (DialogHolder) target;
                AlertDialog alertDialog = (AlertDialog) dialog;
                // Buttons are fetched here rather than at build time because AlertDialog creates
                // them when it is shown. Setting a listener directly on a button view replaces the
                // default handler, so the dialog no longer closes by itself on click and the
                // listener decides what happens.
                View positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // The same text goes to all three listeners; only the trailing mode (0, 1 or 2)
                // tells them which button was pressed.
                String text = (String) data;
                positive.setOnClickListener(new DownloadDialogClickListener(holder, alertDialog, text, 0));
                negative.setOnClickListener(new DownloadDialogClickListener(holder, alertDialog, text, 1));
                neutral.setOnClickListener(new DownloadDialogClickListener(holder, alertDialog, text, 2));
                break;
            }
            case 2: {
                DialogCallbacks.BrowserHelper holder = (DialogCallbacks.BrowserHelper) target;
                AlertDialog alertDialog = (AlertDialog) dialog;
                View positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                DialogAdapterHolder.ParseResult option = (DialogAdapterHolder.ParseResult) data;
                // Unlike case 1, the negative button gets mode 2 and the neutral button mode 1, so
                // the listener's mode numbers do not follow button order.
                positive.setOnClickListener(new DialogMenuClickListener(holder, alertDialog, option, 0));
                negative.setOnClickListener(new DialogMenuClickListener(holder, alertDialog, option, 2));
                neutral.setOnClickListener(new DialogMenuClickListener(holder, alertDialog, option, 1));
                break;
            }
            case 3:
                DownAdapter.accessShowDialogButtons((DownAdapter) target, (AlertDialog) dialog, (AbsEntity) data, dialogInterface);
                break;
            case 4: {
                ResponseHandler handler = (ResponseHandler) target;
                // design_bottom_sheet is the frame the Material BottomSheetDialog wraps its
                // content in; requireNonNull turns a missing frame into a NullPointerException
                // here rather than a later failure in BottomSheetBehavior.from.
                FrameLayout layout = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                Objects.requireNonNull(layout);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
                // Expanding on show opens the sheet at full height instead of the peek height; the
                // callback then follows later drags and slides.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new LineWidthSlideCallback(handler, (DialogMusicPlayBinding) data));
                break;
            }
            // Same steps as case 4; only the callback class attached to the behavior differs.
            case 5: {
                ResponseHandler handler = (ResponseHandler) target;
                FrameLayout layout = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                Objects.requireNonNull(layout);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new MusicTwoSheetCallback(handler, (DialogMusicPlayBinding) data));
                break;
            }
            case 6:
                SniffAudioFragment.onPlayDialogShown((SniffAudioFragment) target, (BottomSheetDialog) dialog, (DialogMusicPlayBinding) data, dialogInterface);
                break;
            // Mode 7 and any other value land here, so target must be a MovieDetailsActivity and
            // data a HashMap.
            default:
                MovieDetailsActivity.callBindDialogButtons((MovieDetailsActivity) target, (AlertDialog) dialog, (HashMap) data, dialogInterface);
                break;
        }
    }
}
