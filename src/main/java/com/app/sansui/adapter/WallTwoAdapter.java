package com.app.sansui.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wallpaper grid (two columns): each row's picture (its "image" field), as in WallOneAdapter.
 */
public class WallTwoAdapter extends WallOneAdapter {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
}
