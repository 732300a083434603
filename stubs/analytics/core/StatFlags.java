package analytics.core;

/** Stand-in for the statistics SDK's switches: whether the stat id may be taken over. */
public final class StatFlags {
    public static boolean enabled = true;
}
