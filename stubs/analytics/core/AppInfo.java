package analytics.core;

/** Stand-in for the statistics SDK's app info: the stat id read from the manifest. */
public final class AppInfo {
    public String statId;
}
