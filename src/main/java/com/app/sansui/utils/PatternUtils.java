/*
 * Holds one regular expression, decoded from an embedded hex string and compiled when the class
 * loads, together with the decoder that produces its source.
 */
package com.app.sansui.utils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public abstract class PatternUtils {

    /**
     * Built in the static initialiser, so an exception from compile appears as a class
     * initialisation error on first use.
     */
    public static final Pattern pattern = Pattern.compile(decode("793d3a492f2a2f272438781b"));

    // Hex-decodes the text, then undoes a chained XOR
    public static String decode(String encoded) {
        // Decoding errors are caught and leave this result empty.
        String str1 = "";
        try {
            int secKey = 0x3A;
            byte[] data = new byte[encoded.length() / 2];
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(encoded.charAt(i * 2));
                int low = "0123456789abcdef".indexOf(encoded.charAt(i * 2 + 1));
                data[i] = (byte) ((high << 4) | low);
            }
            data[0] ^= 0x22;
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
