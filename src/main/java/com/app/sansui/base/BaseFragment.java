/*
 * Base fragment that inflates its view binding from the concrete subclass type once. It returns
 * that same root view every time the fragment's view is requested. onInitView runs only on that
 * first inflation, and lazyLoad runs only on the first onResume. Subclasses therefore set up their
 * views in onInitView and start loading data in lazyLoad, when the fragment is first shown.
 */
package com.app.sansui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import storage.DownloadPaths;

/**
 * Fragment基类，提供懒加载、视图绑定和初始化功能。
 *
 * @param <T> ViewBinding的具体类型
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    protected View mRootView;
    public FragmentActivity context;

    private boolean isFirstLoad = true;

    /**
     * 创建并返回Fragment的视图层次结构。
     * 获取ViewBinding实例，并只在首次调用时初始化视图。
     *
     * @param inflater           布局填充器
     * @param container          父容器
     * @param savedInstanceState 保存的状态
     * @return 根视图
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root outlives later onCreateView calls, so inflation and onInitView are not
        // repeated when the view is recreated. Only context is refreshed to the current activity.
        if (mRootView == null) {
            binding = (T) DownloadPaths.inflateBinding(
                    getClass(),
                    inflater, container);
            mRootView = binding.getRoot();
            context = requireActivity();
            onInitView(savedInstanceState, binding, context);
        }
        context = requireActivity();
        return mRootView;
    }

    /**
     * Fragment恢复时调用，用于实现懒加载。
     * 只有在第一次恢复时才执行懒加载。
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once lazyLoad returns, so later resumes of the same instance skip
        // it.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 懒加载方法，由子类实现。
     * 在首次恢复时被调用。
     */
    public abstract void lazyLoad();

    /**
     * 初始化视图方法，由子类实现。
     *
     * @param savedInstanceState 保存的状态
     * @param binding            ViewBinding实例
     * @param mContext           FragmentActivity上下文
     */
    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity mContext);
}
