package com.app.sansui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.sansui.base.BaseActivity;

/**
 * Pads a screen's view by the bottom system bar, like the screens' own insets listeners; the insets are passed on.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final BaseActivity<?> activity;

    public WindowInsetsListener(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(0, 0, 0, bars.bottom);
        return insets;
    }
}
