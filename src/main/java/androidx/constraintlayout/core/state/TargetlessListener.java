package androidx.constraintlayout.core.state;

import android.view.View;

import com.app.sansui.AnimationHelper;
import com.app.sansui.base.ItemClickListener;
import com.google.android.material.slider.LabelFormatter;

/**
 * A listener without a target: as an item-click listener of the picture and app lists (selectors
 * 12 and 13) it takes the click and does nothing more; as a slider's label formatter (selector 16)
 * it shows the value as a play time.
 */
public final class TargetlessListener implements ItemClickListener, LabelFormatter {
    public TargetlessListener(int selector) {
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
    }

    @Override
    public String getFormattedValue(float value) {
        return AnimationHelper.formatTime((long) value);
    }
}
