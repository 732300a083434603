/*
 * Handles the response of a request made for a SearchAppActivity. It parses the JSON body into the
 * activity's map, converts one entry of that map into a list of maps, and appends that list to the
 * activity's accumulated list. It then posts a UI task. The activity is reached through the
 * payload of the NativeStringCallback it was given, and the static decode turns the hex literals
 * into the keys that are looked up.
 */
package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityDataCallback extends AbstractCallback {
    /**
     * Every callback casts its payload to SearchAppActivity, so the payload must hold that
     * activity.
     */
    public final NativeStringCallback nativeCallback;

    public ActivityDataCallback(NativeStringCallback callback) {
        super(1);
        this.nativeCallback = callback;
    }

    @Override
    public final void onSuccess(Object responseObject) {
        String responseBody = (String) responseObject;
        try {
            // The dialog is dismissed before any parsing, so a malformed body still closes it.
            AnimationHelper.loadingDialog.dismiss();
            SearchAppActivity.setMap(((SearchAppActivity) nativeCallback.payload), new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The entry is serialized with toJson and parsed again so Gson returns a typed
            // ArrayList of HashMap instead of the generic structure it built for the nested value.
            SearchAppActivity.setList(((SearchAppActivity) nativeCallback.payload), new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(((SearchAppActivity) nativeCallback.payload)).get(decode("55737f6e"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // Results are appended, not replaced, so successive responses add up in the activity's
            // list.
            SearchAppActivity.getListmap(((SearchAppActivity) nativeCallback.payload)).addAll(SearchAppActivity.getList(((SearchAppActivity) nativeCallback.payload)));
        } catch (JsonSyntaxException | NullPointerException e) {
            // A missing entry makes get return null, which leads to a NullPointerException. That
            // exception, or a JSON syntax error, is only logged, and the UI task below is still
            // posted.
            e.printStackTrace();
        }
        ((SearchAppActivity) nativeCallback.payload).runOnUiThread(new androidx.constraintlayout.helper.widget.SharedTask(6, this));
    }

    /**
     * On failure this posts a runnable to the UI thread that only dismisses the loading dialog.
     */
    @Override
    public final void onError(Exception exception) {
        ((SearchAppActivity) nativeCallback.payload).runOnUiThread(new DismissDialogRunnable(1));
    }

    // Decodes a hex string obfuscated with a running XOR.
    public static String decode(String str) {
        try {
            // Two hex characters form one byte, and an odd trailing character is ignored. For
            // example, the pair "4a" gives high 4 and low 10, so the byte is 0x4a.
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Only lowercase hex digits are matched. Any other character makes indexOf return
                // -1.
                int high = "0123456789abcdef".indexOf(hexChars[pos]);
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = (byte) 98;
            // The first byte is XORed with a fixed mask only. Each later byte is XORed with the
            // key and with the already decoded previous byte, so the bytes must be processed in
            // order.
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x21);
            byte prev = bytes[0];
            for (int i = 1; i < len; i++) {
                byte curr = bytes[i];
                curr = (byte) (curr ^ prev ^ key);
                bytes[i] = curr;
                prev = curr;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Any exception is logged and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
