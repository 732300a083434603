/*
 * Insets listener for FirstActivity that sets dp2px of 0 padding on each side and adds the
 * system-bar bottom inset to the bottom.
 */
package com.app.sansui;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class FirstActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final FirstActivity activity;

    public FirstActivityInsetsListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Context context = activity.context;
        v.setPadding(AnimationHelper.dp2px(context, 0), AnimationHelper.dp2px(context, 0),
                AnimationHelper.dp2px(context, 0), AnimationHelper.dp2px(context, 0) + bars.bottom);
        // Returning the insets as received lets them reach child views, unlike the welfare
        // listener, which returns CONSUMED.
        return insets;
    }
}
