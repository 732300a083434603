package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallFragment$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    // 泛型匿名类定义
    public WallFragment$1$3() {
    }
}
