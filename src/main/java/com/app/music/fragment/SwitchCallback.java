/*
 * Packs many small callback roles into one class: each interface method casts the shared target to
 * the type it needs, and kind picks a branch only in apply(Object), onItemClick and invoke. The
 * music screens use it as an item-click listener, kind 0 for the playlist grid from
 * MusicTwoDataCallback and any other kind for PlayListDataCallback. The other methods adapt corner
 * sizes, FLAC timestamps, display refresh rates, accessibility clicks, codec scoring, player
 * listener events and icon long-clicks. A kind must be paired with a target of the matching type,
 * or the method fails with ClassCastException when it runs.
 */
package com.app.music.fragment;

import android.graphics.RectF;
import android.view.Display;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.HashMap;
import java.util.List;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import codec.ItemScorer;

import com.google.android.exoplayer2.video.VideoSize;
import video.FrameReleaseHelper;

import textfield.IconLayout;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import icon.IconHelper;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

// One class serving several callbacks; "kind" selects the behaviour and "target" holds the bound object.
public final class SwitchCallback implements com.app.sansui.base.ItemClickListener, AccessibilityViewCommand, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.common.base.Function, com.google.android.exoplayer2.util.ListenerSet.Event, extractor.TimestampConverter, ItemScorer, com.google.android.material.internal.IconRefresher {
    public final int kind;
    public final Object target;

    public SwitchCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        if (cornerSize instanceof RelativeCornerSize) {
            return (RelativeCornerSize) cornerSize;
        }
        // An absolute corner becomes a fraction of the target rectangle's shorter side: a 16 px
        // corner on a 200 by 100 rectangle gives 16 / 100 = 0.16.
        return new RelativeCornerSize(cornerSize.getCornerSize((RectF) this.target) / Math.min(((RectF) this.target).width(), ((RectF) this.target).height()));
    }

    @Override
    public long scaleTimestamp(long j) {
        // Microseconds become a sample index clamped to 0..totalSamples - 1: 500000 µs at 44100 Hz
        // gives 500000 * 44100 / 1000000 = 22050.
        return Util.constrainValue((j * ((FlacStreamMetadata) this.target).sampleRate) / 1000000, 0L, ((FlacStreamMetadata) this.target).totalSamples - 1);
    }

    public void updateFrameRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            // At 60 Hz the vsync period is 1e9 / 60, cast down to 16666666 ns, and the offset is
            // 80 percent of it, 13333333 ns.
            releaseHelper.vsyncDurationNs = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.vsyncOffsetNs = (releaseHelper.vsyncDurationNs * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields are set to the same fixed value instead of a measured
        // period.
        releaseHelper.vsyncDurationNs = -9223372036854775807L;
        releaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The handle's own click path expands or collapses its sheet.
        ((BottomSheetDragHandleView) this.target).performClick();
        // Returning true reports the accessibility action as handled.
        return true;
    }

    @Override
    public Object apply(Object obj) {
        // Only kind 8 replaces the input with target; every other kind returns its input
        // unchanged.
        switch (this.kind) {
            case 8:
                return this.target;
            default:
                return obj;
        }
    }

    @Override
    public int tryCommand(Object obj) {
        Format itemData = (Format) this.target;
        try {
            // The score is 1 when the codec supports the target format, 0 when it does not, and -1
            // when the decoder query throws.
            return ((MediaCodecInfo) obj).isFormatSupported(itemData) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        // Both branches switch the activity's pager to page 0 and load the music list for the
        // clicked item's id; only the target type and the header check differ.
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
                // Any kind other than 0 expects a PlayListDataCallback target and has no header to
                // skip.
                PlayListDataCallback dataCallback = (PlayListDataCallback) this.target;
                ((MusicActivity) dataCallback.fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) dataCallback.fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap2.get("id")));
                return;
        }
    }

    /**
     * Kinds 9–14 each forward target under its own type. Any other kind treats target as a
     * VideoSize. obj must be a Player.Listener.
     */
    @Override
    public void invoke(Object obj) {
        int i = this.kind;
        Player.Listener listener = (Player.Listener) obj;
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
                // Kind 12 takes the metadata from the window's media item rather than from a
                // MediaMetadata target.
                listener.onMediaMetadataChanged(((Timeline.Window) this.target).mediaItem.mediaMetadata);
                return;
            case 13:
                listener.onMetadata((Metadata) this.target);
                return;
            case 14:
                listener.onDeviceInfoChanged((DeviceInfo) this.target);
                return;
            default:
                listener.onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    @Override
    public void refreshLongClick() {
        IconLayout iconLayout = (IconLayout) this.target;
        // The icon view's current long-click listener and content description are applied again,
        // so a changed description is picked up.
        IconHelper.setLongClick(iconLayout.iconView, iconLayout.iconLongClickListener, iconLayout.iconView.getContentDescription());
    }
}
