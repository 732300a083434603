/*
 * Bundles the Android context with one Gson instance and a single-thread executor that the parse
 * tasks share. Queued tasks therefore run one at a time, in submission order. The static decode
 * returns one fixed embedded string, or an empty string if decoding throws.
 */
package com.app.sansui.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceContainer {

    public final ExecutorService executor;
    public final Gson gson;
    public final Context context;

    public ServiceContainer(Context context) {
        this.context = context;
        this.gson = new Gson();
        // With only one worker thread, SearchResultTask runs never overlap each other. The
        // BatchCollector lock is still needed because failure callbacks call notifyIfComplete from
        // other threads.
        this.executor = Executors.newSingleThreadExecutor();
    }

    // Hex-decodes the text, then undoes a chained XOR
    public static String decode() {
        String str1 = "";
        try {
            String hex = "542313125a6923070e1f";
            int secKey = 0x5;
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(hex.charAt(i * 2));
                int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                data[i] = (byte) ((high << 4) | low);
            }
            data[0] ^= 0x1;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ secKey;
            }
            str1 = new String(data, StandardCharsets.UTF_8);
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        return str1;
    }
}
