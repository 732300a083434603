/*
 * Callback that takes the view, the position and the item object when an item is clicked.
 */
package com.app.sansui.base;

import android.view.View;

/**
 * 列表项回调接口
 */
public interface ItemTouchListener {
    void onItemClick(View v, int position, Object obj);
}
