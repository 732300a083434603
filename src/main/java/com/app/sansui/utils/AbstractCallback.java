/*
 * Turns request parameters into the arguments a request callback needs, with the branch picked by
 * a mode fixed at construction. Mode 0 decodes a base address from an embedded hex string, then
 * returns the URL built from that base and the params together with the request body as text.
 * Every other mode returns only the body text.
 */
package com.app.sansui.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import network.RequestParams;

public abstract class AbstractCallback extends callbacks.BaseCallback {

    public final int mode;

    /**
     * The superclass always gets 0; only the mode field declared here selects the branch in
     * buildArgs.
     */
    public AbstractCallback(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public Object buildArgs(RequestParams params) throws IOException {
        switch (mode) {
            case 0:
                String baseUrl = "";
                try {
                    // Hex-decodes the text, then undoes a chained XOR
                    String hex = "467a776c677d6c2f2f7b7f63";
                    int secKey = 0x76;
                    byte[] data = new byte[hex.length() / 2];
                    for (int i = 0; i < data.length; i++) {
                        int high = "0123456789abcdef".indexOf(hex.charAt(i * 2));
                        int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                        data[i] = (byte) ((high << 4) | low);
                    }
                    data[0] ^= 0x25;
                    for (int i = 1; i < data.length; i++) {
                        data[i] ^= data[i - 1] ^ secKey;
                    }
                    baseUrl = new String(data, StandardCharsets.UTF_8);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                // Returns a two-element array: index 0 is the full URL, index 1 is the request
                // body text.
                return new String[]{RequestParams.buildUrl(baseUrl, params), params.request.toText()};
            default:
                // Non-zero modes return a plain String rather than an array, so callers must know
                // the mode before casting the result.
                return params.request.toText();
        }
    }

}
