package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Stand-in for GsonFactory (com.hjq.gson.factory): hands out one shared, plain Gson. */
public final class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
