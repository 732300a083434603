/*
 * Handles the response for one track on the Kg screen. It parses a JSON object string, shows two
 * text fields and a circle-cropped image, and starts loading the audio source into the screen's
 * MediaPlayer asynchronously. The map keys are kept encoded and are recovered at run time by
 * decodeXorHex. The class passes itself with kind 0 to PreparedListener and CompletionListener,
 * which reach the activity through holder, so playback start and end are handled there.
 */
package com.app.sansui;

import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.io.IOException;
import java.util.HashMap;

public final class MusicKgLoadCallback extends AbstractCallback {
  /**
   * Gives the listeners created in onSuccess access to the activity, its binding and its player.
   */
  public final KgPlaylistCallback holder;

  public MusicKgLoadCallback(KgPlaylistCallback kgPlaylistCallback) {
    super(1);
    holder = kgPlaylistCallback;
  }

  // Hex-decodes the input, then undoes a chained XOR over the bytes.
  public static String decodeXorHex(String hexString) {
    try {
      String hexCharacters = "0123456789abcdef";
      // Two hex characters make one byte, so an odd trailing character is ignored, and indexOf
      // recognises only lowercase digits. An empty input leaves no first byte, so outputData[0]
      // throws and the method returns the empty string, as it also does for null.
      int byteCount = (hexString.length() / 2);
      char base16Chars[] = hexString.toCharArray();
      byte outputData[] = new byte[byteCount];
      for (int i = 0; i < byteCount; i++) {
        final int k = 2 * i;
        outputData[i] = (byte) (
            (hexCharacters.indexOf(base16Chars[k]) << 4) | hexCharacters.indexOf(base16Chars[k + 1]));
      }
      // Each output byte is the XOR of the previous output byte, the current byte and seed, and
      // the first byte uses 0x6f instead. For input "6f41" the bytes are 0x6f and 0x41; the first
      // becomes 0x6f^0x6f = 0x00, then 0x00^0x41^0x0f = 0x4e.
      byte seed = (byte) 15;
      byte fb = (byte) (outputData[0] ^ 0x6f);
      outputData[0] = fb;
      for (int i = 1; i < byteCount; i++) {
        fb = (byte) (fb ^ outputData[i] ^ seed);
        outputData[i] = fb;
      }
      return new String(outputData, "UTF-8");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return "";
  }

  @Override
  public final void onSuccess(Object result) {
    try {
      // A JSON literal null yields a null map, so the first map.get throws NullPointerException,
      // which the outer catch handles. Malformed text throws JsonSyntaxException. A missing key is
      // shown as the text "null" because of String.valueOf.
      HashMap<String, Object> map = GsonFactory.getSingletonGson()
          .fromJson((String) result,
              new TypeToken<HashMap<String, Object>>() {}.getType());
      ((ActivityMusicKgBinding) holder.activity.binding)
          .nameOne
              .setText(
                  String.valueOf(map.get(decodeXorHex("1b12121706"))));
      ((ActivityMusicKgBinding) holder.activity.binding)
          .nameTwo
              .setText(String.valueOf(
                  map.get(decodeXorHex("1c1508060d18"))));
      // In Glide, Integer.MIN_VALUE is the original-size value, so the image is loaded at full
      // size before the circle crop.
      Glide.with(
          holder.activity.context)
          .load(
              String.valueOf(
                  map.get(decodeXorHex("0c03161c18"))))
          .centerInside()
          .override(Integer.MIN_VALUE,
              Integer.MIN_VALUE)
          .priority(Priority.IMMEDIATE)
          .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(
              new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
          .into(((ActivityMusicKgBinding) holder.activity.binding)
              .icon);
      try {
        // reset returns the player to the idle state, which is the only state where setDataSource
        // is allowed, so a track already loaded does not block the next one.
        MusicKgActivity.getMediaPlayer(holder.activity).reset();
        MusicKgActivity.getMediaPlayer(
            holder.activity)
            .setDataSource(
                String.valueOf(map.get(decodeXorHex("021709150533250811"))));
        MusicKgActivity.getMediaPlayer(holder.activity)
            .prepareAsync();
        MusicKgActivity.getMediaPlayer(holder.activity)
            .setOnPreparedListener(
                new PreparedListener(0,
                    this));
        MusicKgActivity.getMediaPlayer(holder.activity)
            .setOnCompletionListener(
                new CompletionListener(0,
                    this));
        ((ActivityMusicKgBinding) holder.activity.binding).playLayout
            .setOnClickListener(new ButtonAction(
                3, this, map));
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    } catch (JsonSyntaxException | NullPointerException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public final void onError(Exception e) {
    // Only the shared loading dialog is closed on failure; on success PreparedListener closes it
    // once the player is ready.
    AnimationHelper.loadingDialog.dismiss();
  }
}
