package RequestHelper;

import HttpClientHolder.RequestConfig;

/**
 * Two things under one name: the factory of the client's form requests, and the holder of what
 * the cache-clear task works on ({@code com.app.sansui.utils.CacheClearTask}).
 */
public class RequestFactory {

    public final int kind;
    public final Object fragment;
    public final Object activity;
    public final boolean flag;

    public RequestFactory(int kind, Object fragment, Object activity, boolean flag) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
        this.flag = flag;
    }

    public static RequestConfig create() {
        return new RequestConfig();
    }
}
