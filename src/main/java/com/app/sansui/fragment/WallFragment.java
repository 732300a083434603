/*
 * Shows a wallpaper list for one category, paging by offset in steps of 30. The is flag chooses
 * which callback pair gets the results: WallTwo for true and WallOne for false. Both branches
 * build the same request address from the category and the offset. WallCallbackAdapter calls the
 * static bridges for refresh and load-more. The callbacks read or replace map, listmap and
 * listmap1 through the static getters and setters, and call pageBack after a failed load-more.
 * category and is are kept in the arguments so a recreated fragment restores them in onCreate.
 */
package com.app.sansui.fragment;

import android.os.Bundle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

import android.support.v4.media.RequestHelper;

/**
 * 壁纸碎片
 */
public class WallFragment extends BaseFragment<FragmentWallBinding> {
    private HashMap<String,Object> map = new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();
    private String category;
    /**
     * page is a result offset rather than a page number: 0, then 30, 60 and so on.
     */
    private int page = 0;
    /**
     * Chooses the callback classes in refresh and loadMore; it is also saved in the arguments.
     */
    private boolean is;

    // 构造方法
    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public WallFragment() {
        // Defaults to a null category and the WallOne callbacks.
        this(null, false);
    }

    public WallFragment(String category ,boolean is) {
        this.category = category;
        this.is = is;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        arguments.putBoolean("is", is);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read back from the arguments, so a recreated fragment keeps the same
        // category and callback choice.
        category = requireArguments().getString("category");
        is = requireArguments().getBoolean("is");
    }

    // 刷新
    private void refresh(FragmentWallBinding binding, RefreshLayout event) {
        // The two branches send the same request and differ only in the callback that receives it.
        if(is) {
            page = 0;
            // 请求数据
            RequestHelper.request(stringDecrypt("", 95) + category + stringDecrypt("", 95) + page + stringDecrypt("", 95), null, null)
                    .enqueue(new WallTwoLoadCallback(this, binding));
        } else {
            page = 0;
            // 请求数据
            RequestHelper.request(stringDecrypt("", 95) + category + stringDecrypt("", 95) + page + stringDecrypt("", 95), null, null)
                    .enqueue(new WallOneLoadCallback(this, binding));
        }
    }

    // 加载更多
    private void loadMore(FragmentWallBinding binding, RefreshLayout event) {
        if(is) {
            // The offset is raised before the request, for example from 30 to 60.
            page += 30;
            // 请求数据
            RequestHelper.request(stringDecrypt("", 95) + category + stringDecrypt("", 95) + page + stringDecrypt("", 95), null, null)
                    .enqueue(new WallTwoMoreCallback(this, binding));
        } else {
            page += 30;
            // 请求数据
            RequestHelper.request(stringDecrypt("", 95) + category + stringDecrypt("", 95) + page + stringDecrypt("", 95), null, null)
                    .enqueue(new WallOneMoreCallback(this, binding));
        }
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

            // With key 95 the mask is 95 ^ 83 = 12.
            byte mask = ((byte) (key ^ 83));
            bytes[0] = ((byte) (bytes[0] ^ 119));
            // Each byte is XORed with the already decoded byte before it, so the chain has to run
            // from left to right.
            for (index = 1; index < bytes.length; ++index) {
                bytes[index] = ((byte) (bytes[index] ^ bytes[index - 1] ^ mask));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and ends in an empty result.
            e.printStackTrace();
        }

        return "";
    }

    // 供外部监听器和回调调用的桥接方法
    public static void callRefresh(WallFragment fragment, FragmentWallBinding binding,
            RefreshLayout event) {
        fragment.refresh(binding, event);
    }

    public static void callLoadMore(WallFragment fragment, FragmentWallBinding binding,
            RefreshLayout event) {
        fragment.loadMore(binding, event);
    }

    // A failed load-more asks for the same page again next time
    public static void pageBack(WallFragment fragment) {
        // For example, a failed load at offset 60 sets page back to 30, so the next loadMore asks
        // for 60 again.
        fragment.page -= 30;
    }

    public static ArrayList getListmap(WallFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getListmap1(WallFragment fragment) {
        return fragment.listmap1;
    }

    public static HashMap getMap(WallFragment fragment) {
        return fragment.map;
    }

    /**
     * The setters swap in the caller's object, so later getter calls return that new reference.
     */
    public static void setListmap(WallFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(WallFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static void setMap(WallFragment fragment, HashMap map) {
        fragment.map = map;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh makes the layout call its refresh listener, which resets the offset to 0.
        binding.srl.autoRefresh();//触发自动刷新
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity mActivity) {
        //设置列表项缓存数量
        binding.rv.setItemViewCacheSize(9999);
        // One adapter class serves both refresh and load-more, in separate instances.
        binding.srl.setOnRefreshListener(new WallCallbackAdapter(this, binding));
        binding.srl.setOnLoadMoreListener(new WallCallbackAdapter(this, binding));
    }
}
