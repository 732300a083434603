/*
 * Turns a click on a result row into a request whose URL joins a decoded base, the row number plus
 * one, a decoded separator and the encoded search text, showing the loading dialog first.
 * onItemClick sends the response to MusicWyyPlayCallback; onMapItem sends the same request to
 * NativeStringCallback.
 */
package com.app.sansui;

import static com.app.sansui.AnimationHelper.showLoading;

import android.support.v4.media.Shortcuts;
import android.view.View;

import com.app.sansui.adapter.MapItemCallback;
import com.app.sansui.base.ItemClickListener;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.utils.QueryEncoder;

import java.util.HashMap;

public final class MusicWyyAdapterListener implements ItemClickListener, MapItemCallback {
    public final MusicWyyListCallback listCallback;

    public MusicWyyAdapterListener(MusicWyyListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        var item = (HashMap<String, Object>) data;
        var cb = listCallback;
        var activity = cb.activity;
        // Shown before the request so the dialog covers the network wait.
        showLoading(activity.context);
        // position starts at 0 but the request index starts at 1, so row 0 sends 1. The search box
        // text is appended as UTF-8 form text.
        Shortcuts.get(MusicWyyListCallback.decodeString("61170b0f08421e0b571c04011a124c4d0b0f16130e080a021619165046064a451a124d400821330d11013723050b5d1b4006021e535c12170a434310135b030e1d4605174f723d180d030a50070078080c0b780d090b0f787a7c0e7a0c7d0879080a090a7c72050f7c787b6b4358") + (position + 1) + MusicWyyListCallback.decodeString("2f4a015b") + QueryEncoder.encode(String.valueOf(((ActivityMusicQqBinding) activity.binding).textInputEditText1.getText())), null, null).enqueue(new MusicWyyPlayCallback(cb));
    }

    @Override
    public void onMapItem(HashMap map, int position) {
        var cb = listCallback;
        var activity = cb.activity;
        // Same dialog step as onItemClick, done before the request is built.
        showLoading(activity.context);
        // The URL pieces are decoded with MusicWyyListCallback's scheme, so any edit to them must
        // be encoded for that class; position 2, for example, requests row 3.
        Shortcuts.get(MusicWyyListCallback.decodeString("61170b0f08421e0b571c04011a124c4d0b0f16130e080a021619165046064a451a124d400821330d11013723050b5d1b4006021e535c12170a434310135b030e1d4605174f723d180d030a50070078080c0b780d090b0f787a7c0e7a0c7d0879080a090a7c72050f7c787b6b4358") + (position + 1) + MusicWyyListCallback.decodeString("2f4a015b") + QueryEncoder.encode(String.valueOf(((ActivityMusicQqBinding) activity.binding).textInputEditText1.getText())), null, null).enqueue(new NativeStringCallback(1, cb));
    }
}
