package yj.v3.pt.hidden;

/** Stand-in for the protector's hidden static initialiser: does nothing. */
public final class Hidden0 {
    public static void special_clinit_0_30(Class<?> type) {
    }
}
