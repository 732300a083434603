package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$4$1 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$4$1() {
    }
}
