package yj.v3.pt;

/** Stand-in for the protector's native loader: there is no native library here, so registering does nothing. */
public final class Loader {
    public static void registerNativesForClass(int index, Class<?> type) {
    }
}
