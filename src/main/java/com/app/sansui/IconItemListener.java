package com.app.sansui;

import android.view.View;

import com.app.sansui.base.ItemClickListener;
import com.app.sansui.base.ItemTouchListener;

import java.util.HashMap;

/**
 * Mode 0 sends item clicks to onIconItemClick, and any other mode sends them to onIconItemTouch.
 * The item object must be a HashMap, or the cast throws.
 */
public final class IconItemListener implements ItemClickListener, ItemTouchListener, ItemCallbacks.ItemCallback {
    public final int mode;
    public final IconActivity activity;

    public IconItemListener(IconActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Attach handling is the same for every mode.
     */
    @Override
    public void onViewHolderAttached(ButtonListeners.ButtonListener holder) {
        IconActivity.onHolderAttached(activity, holder);
    }

    @Override
    public void onItemClick(View v, int position, Object object) {
        switch (mode) {
            case 0:
                IconActivity.onIconItemClick(activity, v, (HashMap) object, position);
                break;
            default:
                IconActivity.onIconItemTouch(activity, v, (HashMap) object, position);
                break;
        }
    }
}
