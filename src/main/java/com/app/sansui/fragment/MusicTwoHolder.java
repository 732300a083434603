package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMusicTwoBinding;

/**
 * The second music source's list holder: the fragment and binding that a song click and the player
 * sheet act on.
 */
public final class MusicTwoHolder {
    public final MusicTwoFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public MusicTwoHolder(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /** Hidden-text decoder: none is written here, it returns its argument. */
    public static String decode(String text) {
        return text;
    }
}
