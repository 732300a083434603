package com.app.music.fragment;

import com.app.sansui.databinding.FragmentPlaylistBinding;

/**
 * Forwards add and remove events to the static PlayListFragment handlers, passing the fragment and
 * binding captured at construction.
 */
public final class PlayListBinder implements listener.ItemAddedListener, listener.ItemRemovedListener {
    public final FragmentPlaylistBinding binding;
    public final PlayListFragment fragment;

    public PlayListBinder(PlayListFragment playListFragment, FragmentPlaylistBinding fragmentPlaylistBinding) {
        this.fragment = playListFragment;
        this.binding = fragmentPlaylistBinding;
    }

    @Override
    public void onItemAdded(refresh.RefreshEvent refreshEvent) {
        PlayListFragment.handleItemAdded(this.fragment, this.binding, refreshEvent);
    }

    @Override
    public void onItemRemoved(refresh.RefreshEvent refreshEvent) {
        PlayListFragment.handleItemRemoved(this.fragment, this.binding, refreshEvent);
    }
}
