package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$1$1() {
    }
}
