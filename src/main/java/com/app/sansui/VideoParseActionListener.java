/*
 * Acts on a parsed video result with one of two actions fixed at construction. Action 0 copies the
 * result's URL to the clipboard and shows a toast through the host's activity. Any other value
 * starts an activity for an Intent that carries that URL as its data and uses an action string
 * decoded at runtime. Both paths catch any exception, print it and return, so a failed cast or a
 * failed call leaves the screen unchanged. The host's activity field must hold a
 * VideoParseActivity for either path to succeed.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import model.ParseResult;
import parse.VideoParseHost;

public final class VideoParseActionListener implements View.OnClickListener {

    public final int action;

    public final VideoParseHost host;

    public final ParseResult result;

    public VideoParseActionListener(VideoParseHost videoParseHost, ParseResult parseResult, int i) {
        this.action = i;
        this.host = videoParseHost;
        this.result = parseResult;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The service name and clip label are the same decoded string, and the system
                // service is cast to ClipboardManager.
                ParseResult parseResult = this.result;
                VideoParseHost videoParseHost = this.host;
                try {
                    ((ClipboardManager) v.getContext().getSystemService(VideoParseHost.decodeText("2059534f445b584540"))).setPrimaryClip(ClipData.newPlainText(VideoParseHost.decodeText("2059534f445b584540"), parseResult.getUrl()));
                    Toast.makeText(((VideoParseActivity) videoParseHost.activity).context, VideoParseHost.decodeText("a6177f3e3b6806384e233943"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ParseResult parseResult2 = this.result;
                VideoParseHost videoParseHost2 = this.host;
                try {
                    Intent intent = new Intent();
                    intent.setAction(VideoParseHost.decodeText("22595c404b505b1c11514c475d4c0c1954414b5057162e495a44"));
                    intent.setData(Uri.parse(parseResult2.getUrl()));
                    ((VideoParseActivity) videoParseHost2.activity).startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
