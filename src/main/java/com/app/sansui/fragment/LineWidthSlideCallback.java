/*
 * Bottom sheet callback that ties the width of the line view in a music play dialog to how far the
 * sheet has slid. It reaches the host fragment's context through the owning ResponseHandler and
 * ignores state changes.
 */
package com.app.sansui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.app.sansui.AnimationHelper;

public final class LineWidthSlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ResponseHandler owner;
    public final DialogMusicPlayBinding viewBinding;

    public LineWidthSlideCallback(ResponseHandler responseHandler, DialogMusicPlayBinding dialogMusicPlayBinding) {
        this.owner = responseHandler;
        this.viewBinding = dialogMusicPlayBinding;
    }

    // Widens the line in the dialog as the sheet slides.
    @Override
    public final void onSlide(View view, float offset) {
        DialogMusicPlayBinding dialogMusicPlayBinding = this.viewBinding;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) dialogMusicPlayBinding.line.getLayoutParams();
        // Width is 40 dp times (offset + 1), so offset -1 gives 0 dp, offset 0 gives 40 dp and
        // offset 1 gives 80 dp. The owner's host is cast to MusicOneFragment, so this only fits a
        // mode-0 handler.
        marginLayoutParams.width = AnimationHelper.dp2px(((MusicOneFragment) this.owner.host).context, (offset + 1.0f) * 40.0f);
        // Setting the params back requests a new layout, so the changed width takes effect.
        dialogMusicPlayBinding.line.setLayoutParams(marginLayoutParams);
    }

    @Override
    public final void onStateChanged(View view, int state) {
    }
}
