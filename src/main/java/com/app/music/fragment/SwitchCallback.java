package com.app.music.fragment;

import android.graphics.RectF;
import android.view.Display;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.u16f1u16f1u16f1u16f3u16f6_2;
import com.google.android.material.shape.u16f1u16f1u16f1u16f2u16f2_2;

import java.util.HashMap;
import java.util.List;

import player.DeviceInfo;
import player.ItemData;
import player.MediaMetadata;
import player.PlaybackState;
import player.PlayerListener;

import codec.CodecInfo;
import codec.ListenerAdapter;
import codec.NextPageCallback;

import video.FirstPageCallback;
import video.FrameReleaseHelper;

import textfield.IconLayout;

import extractor.StreamMetadata;
import icon.IconHelper;
import metadata.Metadata;
import text.CueGroup;
import util.AppConstants;
import util.Logger;

// One class serving several callbacks; "kind" selects the behaviour and "target" holds the bound object.
public final class SwitchCallback implements com.app.sansui.base.ItemClickListener, AccessibilityViewCommand, com.google.android.material.shape.u16f1u16f1u16f1u16f1u191d_2, function.Callback, util.Listener, extractor.TimestampConverter, NextPageCallback, com.google.android.material.internal.u16f1u16f1u16f1u16f1u16f2, u16f1u16f1u16f1u16f3u16f6_2, u16f1u16f1u16f1u16f2u16f2_2 {
    /**
     * kind picks the branch only in apply, onItemClick and invoke; every other method ignores it
     * and casts target straight to its own type, so target must match the method being called.
     */
    public final int kind;
    public final Object target;

    public SwitchCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public com.google.android.material.shape.u16f1u16f1u16f1u16f1u16f4 ᛱᛱᛱᛱᤞ(com.google.android.material.shape.u16f1u16f1u16f1u16f1u16f4 cornerSize) {
        // An existing instance of this type is returned as it is rather than wrapped again.
        if (cornerSize instanceof com.google.android.material.shape.u16f1u16f1u16f1u16f1u1c81_2) {
            return (com.google.android.material.shape.u16f1u16f1u16f1u16f1u1c81_2) cornerSize;
        }
        // Divides the value computed against the target rectangle by its shorter side, e.g. 20 on
        // a 100×40 rectangle gives 20 / 40 = 0.5.
        return new com.google.android.material.shape.u16f1u16f1u16f1u16f1u1c81_2(cornerSize.ᛱᛱᛱᛱᛱ((RectF) this.target) / Math.min(((RectF) this.target).width(), ((RectF) this.target).height()));
    }

    @Override
    public long scaleTimestamp(long j) {
        // Microseconds to sample index, kept within 0..totalSamples-1. At 44100 Hz, 2,000,000 µs
        // gives 88200. Multiplying before dividing keeps the fractional part.
        return AppConstants.clamp((j * ((StreamMetadata) this.target).sampleRate) / 1000000, 0L, ((StreamMetadata) this.target).totalSamples - 1);
    }

    public void updateFrameRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            // A 60 Hz display gives 16,666,666 ns per vsync, and an offset of 80% of that,
            // 13,333,333 ns.
            releaseHelper.vsyncDurationNs = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.vsyncOffsetNs = (releaseHelper.vsyncDurationNs * 80) / 100;
            return;
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Both fields get the same sentinel so neither keeps a value from an earlier display.
        releaseHelper.vsyncDurationNs = -9223372036854775807L;
        releaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.ᛱᛱᛱᛱᛱ((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    /**
     * Kind 8 ignores the input and returns the bound target. Every other kind returns the input
     * unchanged.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 8:
                return this.target;
            default:
                return obj;
        }
    }

    /**
     * Returns 1 if supported, 0 if not, and -1 if the check throws ListenerAdapter.
     */
    @Override
    public int tryCommand(Object obj) {
        ItemData itemData = (ItemData) this.target;
        try {
            return ((CodecInfo) obj).isSupported(itemData) ? 1 : 0;
        } catch (ListenerAdapter e) {
            return -1;
        }
    }

    /**
     * Kind 0 expects a MusicTwoDataCallback target and skips the header. Any other kind expects
     * PlayListDataCallback and acts on every position. Both switch to page 0 before loading by id.
     * A missing id is passed as "null".
     */
    @Override
    public void onItemClick(View view, int i, Object obj) {
        switch (this.kind) {
            case 0:
                HashMap hashMap = (HashMap) obj;
                MusicTwoDataCallback callback = (MusicTwoDataCallback) this.target;
                // Position 0 is the header, which opens nothing
                if (i != 0) {
                    ((MusicActivity) callback.fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) callback.fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap.get("id")));
                    return;
                }
                return;
            default:
                HashMap hashMap2 = (HashMap) obj;
                PlayListDataCallback dataCallback = (PlayListDataCallback) this.target;
                ((MusicActivity) dataCallback.fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) dataCallback.fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap2.get("id")));
                return;
        }
    }

    /**
     * Kinds 9–14 each forward target under its own type. Any other kind treats target as a
     * FirstPageCallback. obj must be a PlayerListener.
     */
    @Override
    public void invoke(Object obj) {
        int i = this.kind;
        PlayerListener listener = (PlayerListener) obj;
        switch (i) {
            case 9:
                listener.onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 10:
                listener.onCues((List) this.target);
                return;
            case 11:
                listener.onCues((CueGroup) this.target);
                return;
            case 12:
                // Forwards the metadata of the state's current media item, not the state itself.
                listener.onMediaMetadataChanged(((PlaybackState) this.target).mediaItem.mediaMetadata);
                return;
            case 13:
                listener.onMetadata((Metadata) this.target);
                return;
            case 14:
                listener.onDeviceInfoChanged((DeviceInfo) this.target);
                return;
            default:
                listener.onVideoSizeChanged((FirstPageCallback) this.target);
                return;
        }
    }

    @Override
    public void ᛱᛱᛱᛱᛳ() {
        IconLayout iconLayout = (IconLayout) this.target;
        IconHelper.setLongClick(iconLayout.iconView, iconLayout.iconLongClickListener, iconLayout.iconView.getContentDescription());
    }
}
