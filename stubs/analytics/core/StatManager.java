package analytics.core;

/** Stand-in for the statistics SDK's manager: holds the app info. */
public final class StatManager {
    private static final StatManager instance = new StatManager();
    public final AppInfo appInfo = new AppInfo();

    public static StatManager getInstance() {
        return instance;
    }
}
