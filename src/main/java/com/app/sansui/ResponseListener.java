package com.app.sansui;

import android.widget.Toast;

import com.app.sansui.databinding.ActivityAtlasBinding;
import com.app.sansui.utils.AbstractCallback;

/**
 * Response of the atlas API (kind 0: GET, 1: form POST): the body is split at its delimiter and each piece is
 * fetched on its own thread ({@link DispatchTask} 0/1 → {@link ResultTask} 0/1 adds the row); the second card
 * then downloads all rows ({@link ClickDispatcher} 2/3).
 */
public final class ResponseListener extends AbstractCallback {
    public final AtlasActivity activity;
    public final int kind;

    public ResponseListener(AtlasActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        String body = String.valueOf(result);
        String delimiter = kind == 0 ? decodeStringFirst("75584440") : decodeStringSecond("760b1713");
        ((ActivityAtlasBinding) activity.binding).cardTwo.setOnClickListener(new ClickDispatcher(kind + 2, this));
        if (!body.contains(delimiter)) {
            Toast.makeText(activity.context, R.string.atlas_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        for (String piece : AnimationHelper.between(body, delimiter, "").split(delimiter)) {
            new Thread(new DispatchTask(kind, this, piece)).start();
        }
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity.context, R.string.atlas_empty, Toast.LENGTH_SHORT).show();
    }

    // The hidden-text decoders: none is written here, each returns its argument.
    public static String decodeStringFirst(String text) {
        return text;
    }

    public static String decodeStringSecond(String text) {
        return text;
    }

    public static String decodeA(String text) {
        return text;
    }

    public static String decodeB(String text) {
        return text;
    }
}
