package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShortVideoActivity$4$1$1 extends TypeToken<HashMap<String, Object>> {
}
