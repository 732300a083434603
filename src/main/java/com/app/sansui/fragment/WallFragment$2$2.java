package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$2$2 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$2$2() {
    }
}
