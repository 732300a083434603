package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FirstActivity$3$4 extends TypeToken<HashMap<String, Object>> {
    public FirstActivity$3$4() {
    }
}
