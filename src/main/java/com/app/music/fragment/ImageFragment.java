/*
 * Holds the player sheet's cover image and does no loading of its own.
 */
package com.app.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentImageBinding;

/** The cover page of the player sheet. */
public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    public void setImage(Bitmap bitmap) {
        // No null check on binding, so callers need the page's view to exist.
        binding.image.setImageBitmap(bitmap);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity mContext) {
    }
}
