/*
 * Insets listener for GameSearchActivity that pads the view with dp2px of 15 at left, right and
 * bottom and 41 at top, and adds the system-bar bottom inset to the bottom. It returns CONSUMED,
 * so child views get no insets.
 */
package com.app.sansui;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class GameSearchInsetsListener implements OnApplyWindowInsetsListener {
    public final GameSearchActivity activity;

    public GameSearchInsetsListener(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Context context = activity.context;
        // Only the bottom inset is added; the top padding stays at a fixed 41 dp whatever the
        // status-bar height.
        v.setPadding(AnimationHelper.dp2px(context, 15), AnimationHelper.dp2px(context, 41),
                AnimationHelper.dp2px(context, 15), AnimationHelper.dp2px(context, 15) + bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
