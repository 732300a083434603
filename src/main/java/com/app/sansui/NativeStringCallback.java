/*
 * Callback that routes results and errors by kind to FirstActivity, MusicWyyActivity,
 * ContextHolder or a new ActivityDataCallback. The static initializer calls
 * NativeUtil.classesInit0(0) once when the class loads. As shown, the decode helpers return their
 * argument unchanged.
 */
package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;
import com.sansui.NativeUtil;

/**
 * Callback whose handlers and string decoding are implemented in native code.
 */
public final class NativeStringCallback extends AbstractCallback {
    /**
     * Values 0 to 3 select a handler; any other value makes both handlers do nothing.
     */
    public final int kind;
    /**
     * Its type depends on the caller: kind 2 requires a ContextHolder, and
     * FirstActivityClickListener expects a FirstActivity here.
     */
    public final Object payload;

    static {
        NativeUtil.classesInit0(0);
    }

    public NativeStringCallback(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The body is empty, so text passed here is ignored.
     */
    public void onText(String text) {
    }

    public static String decodeFirst(String s) {
        return s;
    }

    public static String decodeSecond(String s) {
        return s;
    }

    public static String decodeThird(String s) {
        return s;
    }

    public static String decodeFourth(String s) {
        return s;
    }

    /**
     * The result handlers pick the job by kind: 0 is FirstActivity's config, 1 the NetEase song download, 2 the app
     * details' download link, 3 has
     * its Java twin in ActivityDataCallback.
     */
    @Override
    public final void handleResult(Object result) {
        switch (kind) {
            case 0:
                FirstActivity.onConfig(this, result);
                break;
            case 1:
                MusicWyyActivity.download(this, result);
                break;
            case 2:
                ContextHolder.loadDownloadLink((ContextHolder) payload, result);
                break;
            case 3:
                // A new ActivityDataCallback wraps this callback on each call, so no state carries
                // over between results.
                new ActivityDataCallback(this).onSuccess(result);
                break;
            default:
                break;
        }
    }

    @Override
    public final void handleError(Exception error) {
        switch (kind) {
            case 0:
                FirstActivity.onConfigError(this, error);
                break;
            case 1:
                // On failure, kind 1 only dismisses the shared loading dialog.
                AnimationHelper.loadingDialog.dismiss();
                break;
            case 2:
                ((ContextHolder) payload).onError(error);
                break;
            case 3:
                new ActivityDataCallback(this).onError(error);
                break;
            default:
                break;
        }
    }
}
