/*
 * Applies window insets to a view as padding: 15 dp on every side, plus the system bar height
 * added to the bottom so the content stays clear of the bottom bar. The insets are returned
 * unchanged.
 */
package com.app.sansui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final com.app.sansui.base.BaseActivity activity;

    public InsetsPaddingListener(com.app.sansui.base.BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(AnimationHelper.dp2px(activity.context, 15.0F), AnimationHelper.dp2px(activity.context, 15.0F), AnimationHelper.dp2px(activity.context, 15.0F), AnimationHelper.dp2px(activity.context, 15.0F) + bars.bottom);
        return insets;
    }
}
