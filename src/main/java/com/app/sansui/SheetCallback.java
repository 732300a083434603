package com.app.sansui;

import android.view.View;

import com.app.sansui.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The folder description sheet of {@link LanzouFolderActivity}: its text fades as the sheet is
 * dragged down.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LanzouFolderActivity activity;
    public final DialogTextBinding binding;

    public SheetCallback(LanzouFolderActivity activity, DialogTextBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onSlide(View view, float offset) {
        binding.subTitle.setAlpha(Math.min(1.0f, offset + 1.0f));
    }

    @Override
    public final void onStateChanged(View view, int state) {
    }
}
