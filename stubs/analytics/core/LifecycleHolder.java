package analytics.core;

/** Stand-in for the statistics SDK's four lifecycle listeners (page, session, event, trace). */
public final class LifecycleHolder {
    public static boolean installed;
    public static LifecycleDispatcher.Listener pageCallback;
    public static LifecycleDispatcher.Listener sessionCallback;
    public static LifecycleDispatcher.Listener eventCallback;
    public static LifecycleDispatcher.Listener traceCallback;

    public static void createCallbacks() {
        StatSession session = StatCore.getInstance().session;
        pageCallback = (activity, event) -> {
            if ("resume".equals(event)) {
                session.stats.lastPage = activity.getClass().getName();
                session.stats.pages.add(session.stats.lastPage);
                session.pageCount++;
            }
        };
        sessionCallback = (activity, event) -> {
            long now = System.currentTimeMillis();
            if ("resume".equals(event)) {
                session.stats.resumeTime = now;
                session.paused = false;
            } else if ("pause".equals(event)) {
                session.stats.pauseTime = now;
                session.stats.duration += now - session.stats.resumeTime;
                session.paused = true;
            }
        };
        eventCallback = (activity, event) -> session.eventCount++;
        traceCallback = (activity, event) -> {
            session.lastTime = System.currentTimeMillis();
            StatCore.getInstance().eventQueue.add(activity.getClass().getSimpleName() + ":" + event);
        };
    }
}
