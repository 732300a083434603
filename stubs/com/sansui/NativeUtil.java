package com.sansui;

/** Stand-in for the protector's native class loader: there is no native library here, so it does nothing. */
public final class NativeUtil {
    public static void classesInit0(int index) {
    }
}
