package analytics.core;

import java.util.List;

/** Stand-in for the statistics SDK's session times and visited pages. */
public final class SessionStats {
    public long startTime;
    public long endTime;
    public long pauseTime;
    public long resumeTime;
    public long duration;
    public int count;
    public List<String> pages;
    public String lastPage;

    public SessionStats(int unused) {
    }
}
