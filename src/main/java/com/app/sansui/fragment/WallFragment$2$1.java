package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$2$1 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$2$1() {
    }
}
