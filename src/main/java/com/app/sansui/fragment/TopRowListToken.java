/*
 * Gson type token for a list of maps from string to object.
 */
package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class TopRowListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public TopRowListToken() {
    }
}
