/*
 * Hands a download row's long-press, with the row's entity and the pressed view, to
 * DownAdapter.accessCardLongClick.
 */
package com.app.sansui.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;

/** The long-press of a download row: the delete dialog. */
public final class CardLongClickListener implements View.OnLongClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;
    public final int kind;

    public CardLongClickListener(DownAdapter adapter, AbsEntity entity, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        // Its boolean is returned as is; true marks the press consumed, so Android fires no click
        // after it.
        return DownAdapter.accessCardLongClick(adapter, entity, v);
    }
}
