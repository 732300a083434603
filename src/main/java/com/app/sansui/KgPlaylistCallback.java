/*
 * Handles the reply to a playlist request for MusicKgActivity. The JSON body becomes the
 * activity's detail map, and one entry of that map is converted into the song list. A new
 * MusicKgAdapter then replaces the recycler view's adapter, with an animated transition. Success
 * and failure both dismiss the shared loading dialog first, and the adapter's click listeners get
 * this callback as their owner.
 */
package com.app.sansui;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.MusicKgAdapter;
import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public final class KgPlaylistCallback extends AbstractCallback {
    public final MusicKgActivity activity;

    public KgPlaylistCallback(MusicKgActivity musicKgActivity) {
        super(1);
        this.activity = musicKgActivity;
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String decryptText(String text) {
        try {
            String HEX_DIGITS = "0123456789abcdef";
            // Each pair of characters is one byte, and a trailing odd character is ignored. Text
            // shorter than two characters gives an empty array, so reading byte 0 throws and the
            // catch returns an empty string.
            int length = text.length() / 2;
            char[] charArray = text.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i ++) {
                // Only lowercase hex digits map to values: '4','1' gives 4 << 4 | 1 = 65.
                byteArray[i] = (byte) (HEX_DIGITS.indexOf(charArray[i * 2]) << 4 | HEX_DIGITS.indexOf(charArray[(i * 2) + 1]));
            }
            byte k = (byte) (byteArray[0] ^ 99);
            byteArray[0] = k;
            for (int i = 1; i < length; i ++) {
                // Each byte is XORed with the previously decoded byte, so the bytes must be
                // decoded in order from the start.
                k = (byte) (k ^ byteArray[i] ^ 108);
                byteArray[i] = k;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object data) {
        String response = (String) data;
        MusicKgActivity musicKgActivity = this.activity;
        // Dismissing before parsing closes the dialog even when parsing then fails.
        AnimationHelper.loadingDialog.dismiss();
        try {
            MusicKgActivity.setDetailMap(musicKgActivity, (HashMap) GsonFactory.getSingletonGson().fromJson(response, new MusicKgActivity.DetailToken().getType()));
            // Serializing the untyped map entry back to JSON and parsing it with the song list
            // token turns it into the list type the adapter takes.
            MusicKgActivity.setSongList(musicKgActivity, (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(MusicKgActivity.getDetailMap(musicKgActivity).get(decryptText("07697979"))), new MusicKgActivity.SongListToken().getType()));
            // The transition must begin before the adapter is swapped, or the change is not
            // animated.
            TransitionManager.beginDelayedTransition(((ActivityMusicKgBinding) musicKgActivity.binding).rv, new AutoTransition());
            MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getSongList(musicKgActivity));
            adapter.setOnItemClickListener(new KgClickListener(this));
            adapter.setOnMoreClickListener(new KgClickListener(this));
            ((ActivityMusicKgBinding) musicKgActivity.binding).rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // Malformed JSON or missing data is only logged, and the recycler view keeps its
            // current adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request only closes the dialog and shows no message.
        AnimationHelper.loadingDialog.dismiss();
    }
}
