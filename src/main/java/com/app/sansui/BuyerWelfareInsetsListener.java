/*
 * Insets listener for the welfare screen that sets each side's padding to AnimationHelper.dp2px of
 * 0 and adds the system-bar bottom inset to the bottom side. It returns CONSUMED, so the insets
 * are not passed on to child views.
 */
package com.app.sansui;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BuyerWelfareInsetsListener implements OnApplyWindowInsetsListener {
    public final BuyerWelfareActivity activity;

    public BuyerWelfareInsetsListener(BuyerWelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Context context = activity.context;
        v.setPadding(AnimationHelper.dp2px(context, 0), AnimationHelper.dp2px(context, 0),
                AnimationHelper.dp2px(context, 0), AnimationHelper.dp2px(context, 0) + bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
