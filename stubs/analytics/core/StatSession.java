package analytics.core;

/** Stand-in for the statistics SDK's session. */
public final class StatSession {
    public boolean running;
    public SessionState state;
    public boolean paused;
    public long startTime;
    public SessionStats stats;
    public int pageCount;
    public int eventCount;
    public long lastTime;
    public boolean firstStart;

    public StatSession(int unused) {
    }
}
