/*
 * Callback that receives one list item as a HashMap, along with its position.
 */
package com.app.sansui.adapter;

import java.util.HashMap;

public interface MapItemCallback {
    void onMapItem(HashMap item, int position);
}
