/*
 * A response callback whose own mode chooses between two roles. In mode 0 the response is JSON
 * from one request of a batch: parsing is handed to a SearchResultTask on the container's
 * single-thread executor. A failure in mode 0 still counts the request through the BatchCollector,
 * so the batch can finish. In other modes the text between "url=" and the next newline becomes the
 * shared player's data source, and async preparation starts. SearchResultTask uses decodeText for
 * its JSON keys and markers.
 */
package com.app.sansui.utils;

import com.app.sansui.AnimationHelper;
import android.media.MediaPlayer;

import com.app.music.notification.MediaService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class MediaUrlTask extends AbstractCallback {

    // Hex-decodes the text, then undoes a chained XOR
    public static String decodeText(String encoded) {
        String str1 = "";
        try {
            int secKey = 0xB;
            byte[] data = new byte[encoded.length() / 2];
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(encoded.charAt(i * 2));
                int low = "0123456789abcdef".indexOf(encoded.charAt(i * 2 + 1));
                data[i] = (byte) ((high << 4) | low);
            }
            data[0] ^= 0xC;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ secKey;
            }
            str1 = new String(data, StandardCharsets.UTF_8);
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        return str1;
    }

    public final int mode;
    /**
     * In mode 0 this must be a SelectionHandler whose holder is a ServiceContainer and whose extra
     * is a BatchCollector.
     */
    public final Object target;

    public MediaUrlTask(int mode, Object target) {
        // super(1) sets the inherited mode that buildArgs reads, so buildArgs returns only the
        // body text. The mode field declared here hides that inherited one and drives onSuccess
        // and onFailure.
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                String json = (String) obj;
                SelectionHandler handler0 = (SelectionHandler) target;
                ServiceContainer services0 = (ServiceContainer) handler0.holder;
                BatchCollector parser = (BatchCollector) handler0.extra;
                SearchResultTask result = new SearchResultTask(this, json, parser);
                services0.executor.execute(result);
                break;
            default:
                String resp = (String) obj;
                try {
                    // Exceptions from setDataSource or prepareAsync, such as a player not in a
                    // settable state, are only printed, and playback does not start.
                    MediaPlayer player = MediaService.getMediaPlayer();
                    player.setDataSource(AnimationHelper.between(resp, "url=", "\n"));
                    MediaService.getMediaPlayer().prepareAsync();
                } catch (IllegalStateException | IOException ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (mode) {
            case 0:
                SelectionHandler handler = (SelectionHandler) target;
                BatchCollector helper = (BatchCollector) handler.extra;
                helper.notifyIfComplete();
                break;
            default:
                break;
        }
    }
}
