package analytics.core;

/** Stand-in for the statistics SDK's config: the stat id in use. */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();
    public String statId;
}
