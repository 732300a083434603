/*
 * Runs one job chosen by kind against a stored target and payload. Only kind 3 does anything: it
 * passes the row binding and the bitmap to ShortVideoAdapter.setBindingImage.
 */
package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import com.app.sansui.adapter.ShortVideoAdapter;
import com.app.sansui.databinding.ItemShortVideoBinding;

/** Kind 3 shows a row's thumbnail. */
public final class ThumbnailTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object payload;

    /**
     * For kind 3 the target must be an ItemShortVideoBinding and the payload a Bitmap, or run
     * throws ClassCastException.
     */
    public ThumbnailTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ShortVideoAdapter.setBindingImage((ItemShortVideoBinding) target, (Bitmap) payload);
        }
    }
}
