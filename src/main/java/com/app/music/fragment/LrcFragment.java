/*
 * Exposes the lyric view of the player sheet once its view is built.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

/** The lyric page of the player sheet. */
public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    /**
     * Null until onInitView; MusicActivity and SeekBarChangeListener check it first.
     */
    public LrcView lrcView;

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding binding, FragmentActivity mContext) {
        lrcView = binding.lrcview;
    }
}
