/*
 * Click listener for DownActivity's views that passes the clicked view to callHidePanel for kind
 * 0, to callShowPanel for kind 1 and to callGoBack for any other kind.
 */
package com.app.sansui;

import android.view.View;

public final class DownActivityClickListener implements View.OnClickListener {
    /**
     * Set once at construction; every value other than 0 and 1 reaches callGoBack.
     */
    public final int kind;
    public final DownActivity activity;

    public DownActivityClickListener(DownActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DownActivity.callHidePanel(activity, v);
                break;
            case 1:
                DownActivity.callShowPanel(activity, v);
                break;
            default:
                DownActivity.callGoBack(activity, v);
                break;
        }
    }
}
