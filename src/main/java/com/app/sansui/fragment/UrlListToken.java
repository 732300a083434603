/*
 * Gson type token keeping the generic type of a string list.
 */
package com.app.sansui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class UrlListToken extends TypeToken<ArrayList<String>> {
    public UrlListToken() {
    }
}
