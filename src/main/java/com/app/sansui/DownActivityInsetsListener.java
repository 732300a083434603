/*
 * Insets listener for DownActivity that pads the view by dp2px of 10 on every side and adds the
 * system-bar bottom inset to the bottom padding.
 */
package com.app.sansui;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class DownActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final DownActivity activity;

    public DownActivityInsetsListener(DownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Context context = activity.context;
        v.setPadding(AnimationHelper.dp2px(context, 10), AnimationHelper.dp2px(context, 10),
                AnimationHelper.dp2px(context, 10), AnimationHelper.dp2px(context, 10) + bars.bottom);
        // Returns the insets unchanged rather than CONSUMED, so child views still receive them.
        return insets;
    }
}
