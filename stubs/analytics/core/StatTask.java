package analytics.core;

import android.content.Context;

/** Stand-in for the statistics SDK's background task: kind 1 starts the core, kind 0 is a send. */
public final class StatTask implements Runnable {
    private final StatCore core;
    private final Context context;
    private final int kind;

    public StatTask(StatCore core, Context context, int kind) {
        this.core = core;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            core.initialized = true;
            core.session.running = true;
            core.session.startTime = System.currentTimeMillis();
            core.scheduleSend(context);
        } else {
            // There is no statistics server here: a send drains the queued events.
            core.eventQueue.clear();
            core.scheduled = false;
        }
    }
}
