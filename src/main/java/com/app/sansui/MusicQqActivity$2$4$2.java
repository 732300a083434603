package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicQqActivity$2$4$2 extends TypeToken<HashMap<String, Object>> {
    public MusicQqActivity$2$4$2() {}
}
