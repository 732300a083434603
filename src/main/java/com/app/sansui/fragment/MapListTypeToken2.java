/*
 * Gson type token for deserializing JSON into lists of string-keyed maps.
 */
package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MapListTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
