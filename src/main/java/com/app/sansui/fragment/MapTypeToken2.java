/*
 * Gson type token for deserializing a JSON object into a string-keyed map.
 */
package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken2 extends TypeToken<HashMap<String, Object>> {
}
