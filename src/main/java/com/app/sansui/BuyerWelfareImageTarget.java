/*
 * Glide image-view target that routes each decoded bitmap by kind. Kinds 0 and 1 start an
 * AutoTransition on the welfare screen's root and post a DispatchTask with code 4 or 5 and the
 * bitmap to that activity's UI thread. Any other kind puts the bitmap straight into the music
 * screen's imageBack view. The owner is cast differently in each branch, so the kind given to the
 * constructor must match the owner's type.
 */
package com.app.sansui;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.activity.CoverBitmapTarget;
import com.app.music.activity.LyricLoadCallback;
import com.app.sansui.databinding.ActivityBuyerWeifareBinding;
import com.app.sansui.databinding.ActivityMusicBinding;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Image target that shows a loaded bitmap on the screen selected by {@code kind}.
 */
public final class BuyerWelfareImageTarget extends ImageViewTarget {
    /**
     * With 0 or 1, owner must be a BuyerWelfareResultCallback whose activity is a
     * BuyerWelfareActivity; any other value expects a CoverBitmapTarget.
     */
    public final int kind;
    public final Object owner;

    public BuyerWelfareImageTarget(Object owner, AppCompatImageView imageView, int kind) {
        super(imageView);
        this.kind = kind;
        this.owner = owner;
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (kind) {
            case 0:
                // A null bitmap skips both the transition and the posted task, so the welfare
                // views keep what they already show.
                if (bitmap != null) {
                    BuyerWelfareResultCallback cb = (BuyerWelfareResultCallback) owner;
                    // The transition begins before the task is posted, so view changes made after
                    // this point, such as those of the posted task, can be animated.
                    TransitionManager.beginDelayedTransition(((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) cb.activity).binding).getRoot(), new AutoTransition());
                    ((BuyerWelfareActivity) cb.activity).runOnUiThread(new DispatchTask(4, this, bitmap));
                }
                break;
            case 1:
                if (bitmap != null) {
                    BuyerWelfareResultCallback cb = (BuyerWelfareResultCallback) owner;
                    TransitionManager.beginDelayedTransition(((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) cb.activity).binding).getRoot(), new AutoTransition());
                    ((BuyerWelfareActivity) cb.activity).runOnUiThread(new DispatchTask(5, this, bitmap));
                }
                break;
            // Unlike kinds 0 and 1, a null bitmap is passed on here, which clears imageBack.
            default:
                ((ActivityMusicBinding) ((LyricLoadCallback) ((CoverBitmapTarget) owner).owner).playerCallback.activity.binding).imageBack.setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    protected final void setResource(Object model) {
        // Glide hands over the decoded resource here; the cast assumes this target was loaded as a
        // bitmap.
        onBitmapLoaded((Bitmap) model);
    }
}
