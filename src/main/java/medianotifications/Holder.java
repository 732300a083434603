package medianotifications;

import android.support.v4.media.MediaDescriptionCompat;

import com.app.music.activity.CoverBitmapTarget;
import com.app.music.notification.MediaService;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;

/** The cover URL of the playing song (the response text) → its bitmap → the service's notification. */
public final class Holder extends AbstractCallback {
    public final MediaService service;
    public final MediaDescriptionCompat item;

    public Holder(MediaService service, MediaDescriptionCompat item) {
        super(1);
        this.service = service;
        this.item = item;
    }

    @Override
    public void onSuccess(Object url) {
        if (!MediaService.isCurrent(service, item)) return; // the cover of a song skipped meanwhile
        Glide.with(service).asBitmap().load(String.valueOf(url).trim()).into(new CoverBitmapTarget(this, 1));
    }
}
