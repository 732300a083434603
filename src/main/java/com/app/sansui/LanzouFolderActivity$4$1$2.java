package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class LanzouFolderActivity$4$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public LanzouFolderActivity$4$1$2() {}
}
