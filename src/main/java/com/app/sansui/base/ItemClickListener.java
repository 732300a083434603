/*
 * Callback invoked with the clicked view, the item's position and its item object.
 */
package com.app.sansui.base;

import android.view.View;

/**
 * 点击事件回调接口
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object item);
}
