package com.app.sansui;

import java.util.TimerTask;

/**
 * Timer tick for {@link FirstActivity} that hands its work to the UI thread.
 */
public final class FirstActivityTimerTask extends TimerTask {
    public final FirstActivity activity;

    public FirstActivityTimerTask(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread, so view work is posted through runOnUiThread instead of done here.
     */
    @Override
    public final void run() {
        activity.runOnUiThread(new androidx.constraintlayout.helper.widget.SharedTask(3, this));
    }
}
