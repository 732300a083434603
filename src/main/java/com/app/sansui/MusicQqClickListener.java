/*
 * Sends a click to one of two MusicQqActivity handlers, chosen by the kind given at construction:
 * 0 goes to onClickFirst and any other value goes to onClickSecond.
 */
package com.app.sansui;

import android.view.View;

public final class MusicQqClickListener implements View.OnClickListener {
    public final MusicQqActivity activity;
    public final int kind;

    public MusicQqClickListener(MusicQqActivity musicQqActivity, int i) {
        this.kind = i;
        this.activity = musicQqActivity;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                MusicQqActivity.onClickFirst(this.activity, v);
                return;
            default:
                MusicQqActivity.onClickSecond(this.activity, v);
                return;
        }
    }
}
