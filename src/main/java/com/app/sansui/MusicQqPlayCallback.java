/*
 * Handles a song-detail response: it parses the body, takes a nested object, shows two name fields
 * and a round cover, then loads the song's URL into the activity's MediaPlayer and binds the play
 * button. The listeners built here take this callback, which reaches the activity through
 * listCallback.
 */
package com.app.sansui;

import static com.app.sansui.AnimationHelper.loadingDialog;

import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class MusicQqPlayCallback extends AbstractCallback {
    public final MusicQqListCallback listCallback;

    public MusicQqPlayCallback(MusicQqListCallback listCallback) {
        super(1);
        this.listCallback = listCallback;
    }

    @Override
    public final void onSuccess(Object param) {
        String body = (String) param;
        var cb = listCallback;
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HashMap<String, Object> mapData = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(decodeString("67554545"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());

            ((ActivityMusicQqBinding) cb.activity.binding).nameOne.setText(String.valueOf(mapData.get(decodeString("704c515968615f5c58"))));
            ((ActivityMusicQqBinding) cb.activity.binding).nameTwo.setText(String.valueOf(mapData.get(decodeString("704c5159687c4a57595247"))));

            /*加载歌曲封面*/
            Glide.with(cb.activity.context).load(String.valueOf(mapData.get(decodeString("605c494347")))).centerInside().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ActivityMusicQqBinding) cb.activity.binding).icon);

            /*加载歌曲*/
            try {
                // reset returns the player to its idle state, which setDataSource requires even
                // when a previous song was loaded.
                MusicQqActivity.getMediaPlayer(cb.activity).reset();
                MusicQqActivity.getMediaPlayer(cb.activity).setDataSource(String.valueOf(mapData.get(decodeString("6e48564a5a6c7a574e"))));
                // Preparation runs in the background; the prepared and completion listeners
                // registered next are handed this callback.
                MusicQqActivity.getMediaPlayer(cb.activity).prepareAsync();
                MusicQqActivity.getMediaPlayer(cb.activity).setOnPreparedListener(new PreparedListener(1, this));
                MusicQqActivity.getMediaPlayer(cb.activity).setOnCompletionListener(new CompletionListener(1, this));

                /*点击事件*/
                ((ActivityMusicQqBinding) cb.activity.binding).playLayout.setOnClickListener(new ButtonAction(5, this, mapData));
            } catch (IOException ex) {
                // A bad data source is only logged; names and cover are already shown by then.
                ex.printStackTrace();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // onSuccess does not dismiss it; only a failed request closes the loading dialog here.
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
            byte keyByte = 0x50;
            // Same scheme as MusicQqListCallback.decodeString but with first-byte mask 3 and
            // keyByte 0x50, so a string encoded for one class does not decode with the other.
            bytes[0] ^= 3;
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
