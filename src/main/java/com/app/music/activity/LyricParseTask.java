/*
 * Runs in two stages selected by kind. Kind 0 runs on a background executor and turns the lyric
 * JSON into LRC-style text. Kind 1 is handed to runOnUiThread by stage 0 and passes that text to
 * the lyrics view. Stage 0 creates a new task carrying its StringBuilder, so data is a String in
 * the first stage and a StringBuilder in the second.
 */
package com.app.music.activity;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;
import lrc.LrcTextUpdater;
import me.wcy.lrcview.LrcView;

public final class LyricParseTask implements Runnable {
    public final int kind;
    public final LyricLoadCallback owner;
    public final Object data;

    public LyricParseTask(LyricLoadCallback owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // The body is parsed into a map, then its "data" member is serialized again
                    // and reparsed as a map; a missing "data" key gives a null map and a
                    // NullPointerException at the next get, which the catch prints.
                    HashMap<String, Object> responseData = GsonFactory.getSingletonGson().fromJson((String) data, (new TypeToken<HashMap<String, Object>>() {}).getType());
                    HashMap<String, Object> nestedData = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(responseData.get("data")), new TypeToken<HashMap<String, Object>>() {}.getType());
                    StringBuilder lyrics = new StringBuilder();
                    // String.valueOf turns a missing or JSON-null lrclist into "null", in which
                    // case lyrics stays empty.
                    if (!String.valueOf(nestedData.get("lrclist")).equals("null")) {
                        ArrayList<HashMap<String, Object>> lrclist = new Gson().fromJson(new Gson().toJson(nestedData.get("lrclist")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                        if (!lrclist.isEmpty()) {
                            for (int i = 0; i < lrclist.size(); i++) {
                                // Each line becomes "[" plus the formatted time, ".00]", the text
                                // and a newline. The cast binds to the parsed double before the
                                // multiply, so a time of 12.5 becomes 12 and then 12000, and the
                                // fraction is lost.
                                lyrics.append("[")
                                      .append(AnimationHelper.formatTime(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf(lrclist.get(i).get("time"))) * 1000))))
                                      .append(".00]")
                                      .append(lrclist.get(i).get("lineLyric"))
                                      .append("\n");
                            }
                        }
                    }
                    // Even an empty builder is forwarded, so the second stage runs for every
                    // response that parsed.
                    owner.playerCallback.activity.runOnUiThread(new LyricParseTask(owner, lyrics, 1));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            default:
                StringBuilder current = (StringBuilder) data;
                try {
                    // lrcFragment or its view may not be created yet; the resulting
                    // NullPointerException is printed and these lyrics are dropped.
                    LrcView lrcView = owner.playerCallback.activity.lrcFragment.lrcView;
                    String lrcText = String.valueOf(current);
                    LrcTextUpdater updater = new LrcTextUpdater(lrcView, lrcText, 1);
                    // The lyrics view must be updated on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        updater.run();
                    } else {
                        // Off the main thread, the updater is queued on the view's own message
                        // queue instead.
                        lrcView.post(updater);
                    }
                } catch (NullPointerException ignore) {
                    ignore.printStackTrace();
                }
                break;
        }
    }
}
