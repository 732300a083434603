/*
 * Parses a song-search response, stores its array field on MusicQqActivity and shows it in the
 * activity's RecyclerView through a new MusicQqAdapter, whose row and more clicks go to
 * MusicQqItemCallback objects holding this callback. decodeString turns the hex-encoded field
 * names back into text.
 */
package com.app.sansui;

import static com.app.sansui.AnimationHelper.loadingDialog;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.MusicQqAdapter;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class MusicQqListCallback extends AbstractCallback {
    public final MusicQqActivity activity;

    public MusicQqListCallback(MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object param) {
        String body = (String) param;
        var activity = this.activity;
        // Closed first so the dialog goes away even when parsing fails below.
        loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Serialising the nested value and parsing it again types it as a list of HashMap
            // instead of Gson's generic containers.
            ArrayList<HashMap<String, Object>> mapData = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(decodeString("3e140404"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            MusicQqActivity.setDataList(activity, mapData);
            // Begun before setAdapter so the adapter swap is animated.
            TransitionManager.beginDelayedTransition(((ActivityMusicQqBinding) activity.binding).rv, new AutoTransition());
            var adapter = new MusicQqAdapter(MusicQqActivity.getDataList(activity));
            adapter.setOnItemClickListener(new MusicQqItemCallback(this));
            adapter.setOnMoreClickListener(new MusicQqItemCallback(this));
            ((ActivityMusicQqBinding) activity.binding).rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A malformed body or a missing top-level object is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        loadingDialog.dismiss();
    }

    public static String decodeString(String input) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < length; i++) {
                // Only lowercase hex digits count; for example the pair "a3" gives 10 << 4 | 3 =
                // 0xa3.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            // 解码逻辑：异或初始化值 + 异或密钥
            byte keyByte = 0x11;
            bytes[0] ^= 0x5a;
            for (int i = 1; i < length; i++) {
                // XORs each byte with the already-decoded previous byte and keyByte, so the loop
                // must run forward from the byte unmasked by 0x5a.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }

            // 返回解密后的字符串
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an empty input, returns the empty string.
            return "";
        }
    }
}
