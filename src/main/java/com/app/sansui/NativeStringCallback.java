package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;
import com.sansui.NativeUtil;

/**
 * Callback whose handlers and string decoding are implemented in native code.
 */
public final class NativeStringCallback extends AbstractCallback {
    public final int kind;
    public final Object payload;

    static {
        // Runs once when the class loads, before any native method here can be called.
        NativeUtil.classesInit0(0);
    }

    public NativeStringCallback(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    public native void ᛱᛱᛱᛱᛴ(String text);

    public static native String ᛱᛱᛱᛱᛵ(String s);

    public static native String ᛱᛱᛱᛱᛶ(String s);

    public static native String ᛱᛱᛱᛱᛷ(String s);

    public static native String ᛱᛱᛱᛱᛸ(String s);

    /**
     * Both result handlers are native, so this class adds no Java behaviour to AbstractCallback.
     */
    @Override
    public final native void ᛱᛱᛱᛱᛲ(Object result);

    @Override
    public final native void ᛱᛱᛱᛱᛱ(Exception error);
}
