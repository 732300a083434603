/*
 * Parses a song-search response, stores its array field on MusicWyyActivity and fills the
 * RecyclerView with a MusicKgAdapter whose row and more clicks go to MusicWyyAdapterListener
 * instances holding this callback. Those listeners build their request URLs with this class's
 * decodeString, so its masks are shared with them.
 */
package com.app.sansui;

import static com.app.sansui.AnimationHelper.loadingDialog;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.MusicKgAdapter;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class MusicWyyListCallback extends AbstractCallback {
    public final MusicWyyActivity activity;

    public MusicWyyListCallback(MusicWyyActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object param) {
        String body = (String) param;
        var activity = this.activity;
        // Closed before parsing so a bad body does not leave the dialog showing.
        loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The round trip through toJson retypes the nested array as a list of HashMap.
            ArrayList<HashMap<String, Object>> mapData = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(decodeString("6d0e1e1e"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            MusicWyyActivity.setDataList(activity, mapData);
            // Started before the adapter swap so the new rows animate in.
            TransitionManager.beginDelayedTransition(((ActivityMusicQqBinding) activity.binding).rv, new AutoTransition());
            var adapter = new MusicKgAdapter(MusicWyyActivity.getDataList(activity));
            adapter.setOnItemClickListener(new MusicWyyAdapterListener(this));
            adapter.setOnMoreClickListener(new MusicWyyAdapterListener(this));
            ((ActivityMusicQqBinding) activity.binding).rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // Parse errors and a null top-level map are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed search just closes the dialog; any earlier list stays.
        loadingDialog.dismiss();
    }

    public static String decodeString(String input) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            // 解码逻辑：异或初始化值 + 异或密钥
            byte keyByte = 0x0b;
            // The first byte is unmasked with 9, then each later byte with the decoded previous
            // byte and 0x0b; for example a first pair "00" becomes 0x09.
            bytes[0] ^= 9;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }

            // 返回解密后的字符串
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
