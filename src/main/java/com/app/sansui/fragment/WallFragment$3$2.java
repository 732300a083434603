package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$3$2 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$3$2() {
    }
}
