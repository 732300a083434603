/*
 * Gson type token for reading JSON into a list of string-keyed maps.
 */
package com.app.sansui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicWyyListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
