package analytics.core;

/** Stand-in for the statistics SDK's device info: whether it has been collected. */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();
    public volatile boolean initialized;
}
