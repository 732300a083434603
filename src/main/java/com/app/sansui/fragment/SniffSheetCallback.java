/*
 * Bottom-sheet callback for the sniffed-audio player: each slide offset resizes the sheet's handle
 * line, and state changes are ignored.
 */
package com.app.sansui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.sansui.AnimationHelper;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sniffed-audio player sheet: widens the sheet's handle line as the sheet slides (0 to 80 dp).
 */
public final class SniffSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SniffAudioFragment fragment;
    public final DialogMusicPlayBinding binding;

    public SniffSheetCallback(SniffAudioFragment fragment, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSlide(View view, float offset) {
        widenLine(fragment.context, binding, offset);
    }

    /** The handle line is (offset + 1) × 40 dp wide. */
    static void widenLine(Context context, DialogMusicPlayBinding binding, float offset) {
        ViewGroup.LayoutParams params = binding.line.getLayoutParams();
        // The sheet's offset runs from -1 when hidden to 1 when expanded, so the width goes from 0
        // to 80 dp, and is 40 dp when collapsed.
        params.width = AnimationHelper.dp2px(context, (offset + 1.0f) * 40.0f);
        // The params are set back so that the new width takes effect.
        binding.line.setLayoutParams(params);
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
