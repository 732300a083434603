/*
 * Stores the application in the static instance field when it is created; instance stays null
 * until then. It also makes classic header and footer views the default for every
 * SmartRefreshLayout. When the class loads, its static block calls Loader.registerNativesForClass
 * and Hidden0.special_clinit_0_30 for this class, before onCreate runs.
 */
package com.app.sansui.application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yj.v3.pt.Loader;
import yj.v3.pt.hidden.Hidden0;

/**
 * 自定义应用程序类。
 */
public class Application extends android.app.Application {

    public Thread.UncaughtExceptionHandler uncaughtHandler;

    public static Application instance = null;

    /**
     * 应用创建时调用。
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    // 注册本类的本地方法并执行静态初始化
    static {
        Loader.registerNativesForClass(0, Application.class);
        Hidden0.special_clinit_0_30(Application.class);
    }

    /**
     * Returns value unchanged.
     */
    public static String passThrough(String value) {
        return value;
    }
}
