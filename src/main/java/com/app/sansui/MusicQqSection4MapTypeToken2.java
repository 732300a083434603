/*
 * Gson type token for reading a JSON object into a string-keyed map.
 */
package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicQqSection4MapTypeToken2 extends TypeToken<HashMap<String, Object>> {
}
