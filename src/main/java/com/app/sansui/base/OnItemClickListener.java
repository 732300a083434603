/*
 * Lets one typed callback serve as the untyped click and long-press listener: the untyped call is
 * forwarded with the item cast to T.
 */
package com.app.sansui.base;

import android.view.View;

/**
 * 列表项点击回调（带类型的形式），也可当作 {@link ItemClickListener} / {@link ItemTouchListener} 使用
 */
public interface OnItemClickListener<T> extends ItemClickListener, ItemTouchListener {
    void onItemClick(View view, T item, int position);

    @Override
    @SuppressWarnings("unchecked")
    default void onItemClick(View view, int position, Object item) {
        onItemClick(view, (T) item, position);
    }
}
