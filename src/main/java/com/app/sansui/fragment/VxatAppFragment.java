/*
 * Shows a paged list for one category with pull-to-refresh and load-more. Both listeners go
 * through VxatAppLoadListener and the static bridges into refresh or loadMore. Each of these sets
 * page, builds the request address from decoded pieces, the category and the page, and queues a
 * callback. The callbacks reach the two lists and pageBack through the static accessors. The
 * category is stored in the fragment arguments so a recreated fragment gets it back in onCreate.
 */
package com.app.sansui.fragment;

import android.os.Bundle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentVxatAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import android.support.v4.media.RequestHelper;

/**
 * 应用列表碎片
 */
public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String category;
    /**
     * Pages count from 1: refresh resets page to 1, and the first load-more asks for page 2.
     */
    private int page = 1;

    // 构造方法
    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both constructors set arguments, so requireArguments does not throw here.
        category = requireArguments().getString("category");
    }

    // 刷新
    private void refresh(FragmentVxatAppBinding binding, RefreshLayout event) {
        page = 1;
        // 请求数据
        RequestHelper.request(stringDecrypt("", 78) + category + stringDecrypt("", 78) + page, null, null)
                .enqueue(new VxatAppRefreshCallback(this, binding));
    }

    // 加载更多
    private void loadMore(FragmentVxatAppBinding binding, RefreshLayout event) {
        // page is raised before the request is sent; pageBack undoes the step if the load fails.
        page++;
        // 请求数据
        RequestHelper.request(stringDecrypt("", 78) + category + stringDecrypt("", 78) + page, null, null)
                .enqueue(new VxatAppLoadCallback(this, binding));
    }

    // 解码十六进制字符串并按异或链还原
    public static String stringDecrypt(String data, int key) {
        try {
            byte[] bytes = new byte[data.length() / 2];
            char[] chars = data.toCharArray();
            int index;
            for (index = 0; index < bytes.length; ++index) {
                int pos = index * 2;
                bytes[index] = ((byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
            }

            // With key 78 the mask is 78 ^ 102 = 40.
            byte mask = ((byte) (key ^ 102));
            bytes[0] = ((byte) (bytes[0] ^ 12));
            for (index = 1; index < bytes.length; ++index) {
                bytes[index] = ((byte) (bytes[index] ^ bytes[index - 1] ^ mask));
            }
            // Any failure is printed and ends in an empty result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    // 供外部监听器和回调调用的桥接方法
    public static void callLoadMore(VxatAppFragment fragment, FragmentVxatAppBinding binding,
            RefreshLayout event) {
        fragment.loadMore(binding, event);
    }

    public static void callRefresh(VxatAppFragment fragment, FragmentVxatAppBinding binding,
            RefreshLayout event) {
        fragment.refresh(binding, event);
    }

    // A failed load-more asks for the same page again next time
    public static void pageBack(VxatAppFragment fragment) {
        // For example, if page 3 fails, page drops to 2 and the next loadMore raises it back to 3.
        fragment.page--;
    }

    public static ArrayList getListmap(VxatAppFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(VxatAppFragment fragment) {
        return fragment.morelistmap;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh makes the layout call its refresh listener, which leads to refresh and
        // reloads page 1.
        binding.srl.autoRefresh();//触发自动刷新
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity mActivity) {
        //设置列表项缓存数量
        binding.rv.setItemViewCacheSize(9999);
        // Separate instances of the same class handle refresh and load-more.
        binding.srl.setOnRefreshListener(new VxatAppLoadListener(this, binding));
        binding.srl.setOnLoadMoreListener(new VxatAppLoadListener(this, binding));
    }
}
