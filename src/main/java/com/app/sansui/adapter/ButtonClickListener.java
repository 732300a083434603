package com.app.sansui.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;

/** The button of a download row: stops a running or waiting task, resumes a stopped or failed one, starts a new one. */
public final class ButtonClickListener implements View.OnClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;

    public ButtonClickListener(DownAdapter adapter, AbsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        switch (entity.getState()) {
            case IEntity.STATE_RUNNING:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
            case IEntity.STATE_WAIT:
                DownAdapter.accessStop(adapter, entity);
                break;
            case IEntity.STATE_STOP:
            case IEntity.STATE_FAIL:
                DownAdapter.accessResume(adapter, entity);
                break;
            case IEntity.STATE_COMPLETE:
                break;
            default:
                DownAdapter.accessStart(adapter, entity);
                break;
        }
    }
}
