package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class FirstActivity$3$13 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public FirstActivity$3$13() {
    }
}
