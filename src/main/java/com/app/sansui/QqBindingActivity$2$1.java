package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QqBindingActivity$2$1 extends TypeToken<HashMap<String, Object>> {
    public QqBindingActivity$2$1() {}
}
