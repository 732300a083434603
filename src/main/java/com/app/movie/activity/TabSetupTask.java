package com.app.movie.activity;

/**
 * Runnable for MovieActivity: 0 sets up the pager once the tabs are built, 1 builds the tabs.
 */
public final class TabSetupTask implements Runnable {
    public final MovieActivity activity;
    public final int action;

    public TabSetupTask(MovieActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            MovieActivity.callSetupViewPager(activity);
        } else {
            MovieActivity.callRunTitleSetup(activity);
        }
    }
}
