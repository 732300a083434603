package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicQqMapTypeToken1 extends TypeToken<HashMap<String, Object>> {
}
