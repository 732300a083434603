/*
 * Serves both as the item-click listener of SniffAudioFragment's list and as the label formatter
 * of its slider. Each call is forwarded to a static method of that fragment, together with the
 * held fragment.
 */
package com.app.sansui.fragment;

import android.view.View;

import com.app.sansui.base.ItemClickListener;
import com.google.android.material.slider.LabelFormatter;

import java.util.HashMap;

/**
 * Sniffed-audio list clicks (open the player sheet) and the sheet slider's time label.
 */
public final class FragmentCallbacks implements ItemClickListener, LabelFormatter {
    public final SniffAudioFragment fragment;

    public FragmentCallbacks(SniffAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to HashMap, so the adapter has to pass map rows.
        SniffAudioFragment.onAudioItemClick(fragment, view, (HashMap) item, position);
    }

    @Override
    public String getFormattedValue(float value) {
        return SniffAudioFragment.formatLabel(fragment, value);
    }
}
