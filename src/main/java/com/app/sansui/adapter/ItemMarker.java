package com.app.sansui.adapter;

/**
 * 标记接口，不包含方法。
 */
public interface ItemMarker {
}
