/*
 * Builds and posts the music service's playback notification from a media description, a cover
 * bitmap and a playback state. The one shared instance keeps no state of its own, so each call
 * rebuilds the whole notification. Posting under one fixed id replaces whatever was shown before.
 */
package medianotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.app.music.activity.MusicActivity;
import com.app.music.notification.MediaService;
import com.app.sansui.R;

/** Shows the playback notification of the music service: song, artist, cover and play/pause. */
public final class Updater {
    private static final Updater INSTANCE = new Updater();
    private static final String CHANNEL = "music";
    /**
     * A fixed notification id, so every update overwrites the same notification instead of adding
     * another.
     */
    private static final int ID = 1016;

    public static Updater getInstance() {
        return INSTANCE;
    }

    public void updateNotification(MediaService service, MediaDescriptionCompat item, Bitmap cover, int state) {
        NotificationManager manager = (NotificationManager) service.getSystemService(MediaService.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Re-creating a channel under an existing id
        // does not add a second one, so this runs on every update and still leaves a single
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "音乐播放", NotificationManager.IMPORTANCE_LOW));
        }
        // Any state other than playing, such as buffering or stopped, gets the play icon and a
        // notification that can be swiped away.
        boolean playing = state == PlaybackStateCompat.STATE_PLAYING;
        // The single action sits at index 0, which is why the compact view shows index 0. The
        // session token lets the media style drive the system's media controls.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.drawable.ic_play_24dp)
                .setContentTitle(item.getTitle())
                .setContentText(item.getSubtitle())
                .setLargeIcon(cover)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(service, 0, new Intent(service, MusicActivity.class), PendingIntent.FLAG_IMMUTABLE))
                .addAction(playing ? R.drawable.ic_pause_24dp : R.drawable.ic_play_24dp, playing ? "暂停" : "播放",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, playing ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(service.session.getSessionToken())
                        .setShowActionsInCompactView(0));
        manager.notify(ID, builder.build());
    }
}
