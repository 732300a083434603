package analytics.core;

/** Stand-in for the statistics SDK's per-session state holder. */
public final class SessionState {
}
