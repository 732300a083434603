/*
 * Gson type token for reading config JSON into a string-keyed map.
 */
package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class NewsActivityMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
