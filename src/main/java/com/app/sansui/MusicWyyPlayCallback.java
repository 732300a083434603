/*
 * Handles a song response whose fields sit at the top level of the JSON body: it shows two names
 * and a round cover, points MusicWyyActivity's MediaPlayer at the song URL, prepares it
 * asynchronously and binds the play button. Unlike MusicQqPlayCallback there is no nested object
 * to unwrap, and the listeners use mode 2 rather than 1.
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

public final class MusicWyyPlayCallback extends AbstractCallback {
    public final MusicWyyListCallback listCallback;

    public MusicWyyPlayCallback(MusicWyyListCallback listCallback) {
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

            ((ActivityMusicQqBinding) cb.activity.binding).nameOne.setText(String.valueOf(map.get(decodeString("7438383d2c"))));
            ((ActivityMusicQqBinding) cb.activity.binding).nameTwo.setText(String.valueOf(map.get(decodeString("733f222c2732"))));

            /*加载歌曲封面*/
            Glide.with(cb.activity.context).load(String.valueOf(map.get(decodeString("63293c3632")))).centerInside().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ActivityMusicQqBinding) cb.activity.binding).icon);

            /*加载歌曲*/
            try {
                // Reset first so setDataSource is called from the idle state when a song is
                // already loaded.
                MusicWyyActivity.getMediaPlayer(cb.activity).reset();
                MusicWyyActivity.getMediaPlayer(cb.activity).setDataSource(String.valueOf(map.get(decodeString("6d3d233f2f190f223b"))));
                MusicWyyActivity.getMediaPlayer(cb.activity).prepareAsync();
                MusicWyyActivity.getMediaPlayer(cb.activity).setOnPreparedListener(new PreparedListener(2, this));
                MusicWyyActivity.getMediaPlayer(cb.activity).setOnCompletionListener(new CompletionListener(2, this));

                /*点击事件*/
                ((ActivityMusicQqBinding) cb.activity.binding).playLayout.setOnClickListener(new ButtonAction(7, this, map));
            } catch (IOException ex) {
                // Only the playback setup is skipped on an IOException; names and cover stay.
                ex.printStackTrace();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // onSuccess never closes the dialog; this path closes it after a failed request.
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
            byte keyByte = 0x25;
            // XOR with 0 leaves the first byte as its hex pair, so only later bytes depend on
            // keyByte 0x25 and their decoded predecessor.
            bytes[0] = (byte) (bytes[0] ^ 0);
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
