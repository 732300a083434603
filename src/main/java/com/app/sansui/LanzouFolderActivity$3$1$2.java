package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class LanzouFolderActivity$3$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public LanzouFolderActivity$3$1$2() {}
}
