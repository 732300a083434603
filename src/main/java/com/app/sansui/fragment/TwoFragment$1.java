package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TwoFragment$1 extends TypeToken<ArrayList<String>> {
    public TwoFragment$1() {
    }
}
