/*
 * Sends a click to one of three static TaskActivity handlers, chosen by an index set at
 * construction. Index 0 calls dispatchBackClick, 1 calls dispatchOpenUrlClick, and any other value
 * calls dispatchSearchClick. Each handler receives the activity and the clicked view.
 */
package com.app.sansui;

import android.view.View;

public final class TaskActivityClickListener implements View.OnClickListener {

    public final int action;

    public final TaskActivity activity;

    public TaskActivityClickListener(TaskActivity taskActivity, int i) {
        this.action = i;
        this.activity = taskActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TaskActivity.dispatchBackClick(this.activity, view);
                return;
            case 1:
                TaskActivity.dispatchOpenUrlClick(this.activity, view);
                return;
            // Any index other than 0 or 1 lands here.
            default:
                TaskActivity.dispatchSearchClick(this.activity, view);
                return;
        }
    }
}
