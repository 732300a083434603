/*
 * Player-sheet callback for the second music source: each slide passes the offset to
 * SniffSheetCallback.widenLine with the fragment's context. The context is reached by casting the
 * owner's host to MusicTwoHolder. State changes are ignored.
 */
package com.app.sansui.fragment;

import android.view.View;

import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Second music source's player sheet: widens the sheet's handle line as the sheet slides (0 to 80 dp).
 */
public final class MusicTwoSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ResponseHandler owner;
    public final DialogMusicPlayBinding binding;

    public MusicTwoSheetCallback(ResponseHandler owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onSlide(View view, float offset) {
        // The cast works only if the ResponseHandler was built with a MusicTwoHolder as its host.
        SniffSheetCallback.widenLine(((MusicTwoHolder) owner.host).fragment.context, binding, offset);
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
