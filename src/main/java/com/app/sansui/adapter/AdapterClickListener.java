/*
 * Sends a click on a list item to a static dispatch method picked by the integer kind fixed at
 * construction. Each listener holds one adapter, one item and its position, and passes them on
 * with the clicked view. The caller must pair each kind with an adapter of the matching class,
 * because the adapter is cast before the call.
 */
package com.app.sansui.adapter;

import android.view.View;

import com.app.music.adapter.MusicAdapter;
import com.app.music.adapter.MusicBangListAdapter;
import com.app.sansui.base.BaseAdapter;

import java.util.HashMap;

/**
 * 适配器通用的点击监听器，按类型把点击分发给对应适配器的处理方法。
 * 它实现了 View.OnClickListener 接口。
 */
public final class AdapterClickListener implements View.OnClickListener {

    public final BaseAdapter adapter; // 持有的适配器实例
    public final Object data;         // 当前列表项（HashMap）
    public final int position;        // 当前列表项的位置

    /**
     * 构造函数
     * @param adapter 适配器实例
     * @param data 项数据
     * @param position 项位置
     * @param kind 适配器类型，决定分发目标
     */
    public AdapterClickListener(BaseAdapter adapter, Object data, int position,int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    public final int kind;
    /**
     * 当点击事件发生时，此方法被调用。
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Kinds 0, 1 and 3 cast the item to HashMap, while kind 2 passes it as an Object. Any
        // value outside 0 to 3 falls to the default case, so kind 7 still casts the adapter to
        // MusicBangListAdapter.
        switch (kind) {
            case 0:
                MusicKgAdapter.dispatchMoreClick(((MusicKgAdapter) adapter), (HashMap) data, position, v);
                break;
            case 1:
                MusicQqAdapter.dispatchMoreClick(((MusicQqAdapter) adapter), (HashMap) data, position, v);
                break;
            case 2:
                BaseAdapter.dispatchItemClick(adapter, data, position, v);
                break;
            case 3:
                MusicAdapter.dispatchMoreClick(((MusicAdapter) adapter), (HashMap) data, position, v);
                break;
            default:
                MusicBangListAdapter.dispatchMoreClick(((MusicBangListAdapter) adapter), (HashMap) data, position, v);
                break;
        }
    }

}
