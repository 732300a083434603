/*
 * Click listener that works through a NativeStringCallback whose payload must be a FirstActivity.
 * Kind 0 builds a view intent from a remote config value and starts it. Any other kind cancels the
 * activity's timer and opens MainActivity.
 */
package com.app.sansui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class FirstActivityClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Only payload is read from the owner; both branches cast it to FirstActivity.
     */
    public final NativeStringCallback owner;

    public FirstActivityClickListener(NativeStringCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Opens the address taken from the remote config
                try {
                    // String.valueOf turns a missing config entry into the text null before
                    // parsing. Any failure here or in startActivity is caught and logged.
                    Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(NativeStringCallback.decodeFirst("b52b6114317c1f164a03015a050b4f"))));
                    Intent intent = new Intent();
                    // The action text also goes through decodeFirst, like the config key above.
                    intent.setAction(NativeStringCallback.decodeFirst("31515448435853141959444f554404115c4943585f1e2641524c"));
                    intent.setData(uri);
                    ((FirstActivity) owner.payload).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                FirstActivity activity = (FirstActivity) owner.payload;
                // Cancelling the timer before leaving stops further ticks from posting work to
                // this activity.
                FirstActivity.getTimer(activity).cancel();
                // MainActivity is started without finishing this activity.
                activity.startActivity(new Intent(activity.context, MainActivity.class));
                break;
        }
    }
}
