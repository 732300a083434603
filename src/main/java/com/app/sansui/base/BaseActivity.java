/*
 * Base activity that inflates its view binding from the concrete subclass type and shows its root
 * view. It then hands control to the subclass, and styles the window afterward. Subclasses
 * implement only initActivity, and binding and context are already set when it runs.
 */
package com.app.sansui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.NavigationBars;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import storage.DownloadPaths;

/**
 * 基础Activity抽象类，封装了ViewBinding和沉浸式状态栏的处理。
 *
 * @param <T> ViewBinding的子类
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context context;

    /**
     * Activity创建时调用。
     * 初始化ViewBinding，设置内容视图，配置沉浸式状态栏和边缘到边缘显示。
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressWarnings("unchecked")
        T result = (T) DownloadPaths.inflateBinding(
                getClass(),
                LayoutInflater.from(this),
                null
        );

        binding = result;
        setContentView(binding.getRoot());
        context = this;
        // initActivity runs before the edge-to-edge and status bar setup, so the window styling
        // here is applied after the subclass's own setup.
        initActivity(savedInstanceState);


        // 启用边缘到边缘显示
        EdgeToEdge.enable(this);

        // Android 10（API 29）及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NavigationBars.disableContrastEnforced(getWindow());
        }

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        // uiMode 为 33（普通设备 + 深色模式）时传入 false
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
    }


    /**
     * 由子类实现，用于初始化Activity的具体逻辑。
     */
    public abstract void initActivity(Bundle savedInstanceState);

}
