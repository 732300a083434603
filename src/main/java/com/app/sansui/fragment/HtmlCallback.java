/*
 * Adapts HcWallFragment.dispatchResult to KeywordListener: each HTML text given to matchesKeyword
 * goes to the fragment together with the held binding, and the boolean result is returned
 * unchanged.
 */
package com.app.sansui.fragment;

import com.app.sansui.base.KeywordListener;
import com.app.sansui.databinding.FragmentWallBinding;

/**
 * Hands the HTML of the picture-wall page to {@link HcWallFragment}.
 */
public final class HtmlCallback implements KeywordListener {
    public final HcWallFragment fragment;
    public final FragmentWallBinding binding;

    public HtmlCallback(HcWallFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean matchesKeyword(String html) {
        return HcWallFragment.dispatchResult(fragment, binding, html);
    }
}
