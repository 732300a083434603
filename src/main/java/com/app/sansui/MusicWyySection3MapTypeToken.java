/*
 * Gson type token for a string-keyed map with untyped values.
 */
package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicWyySection3MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
