package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Stand-in for GsonFactory (com.hjq.gson.factory): hands out one shared, plain Gson. */
public final class GsonFactory {
    private static volatile Gson gson;

    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
