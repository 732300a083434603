/*
 * Plays a queue of songs for a media session through one static MediaPlayer: onPlayFromMediaId
 * replaces the queue and calls play, and play resets the player, publishes metadata with the known
 * duration, marks BUFFERING and requests the song's stream address and cover, while onPrepared
 * starts playback and marks PLAYING. setState is the one place that writes the session's playback
 * state; it mirrors that state in notificationState and refreshes the notification, and the
 * session callbacks read notificationState to decide whether play, pause or seek act. queue and
 * index are shared by every step, and play keeps index inside the queue by wrapping.
 */
package com.app.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.Shortcuts;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.app.music.fragment.MusicListFragment;
import com.app.sansui.CompletionListener;
import com.app.sansui.utils.AbstractCallback;
import com.app.sansui.utils.MediaUrlTask;

import java.util.ArrayList;
import java.util.List;

import medianotifications.Holder;
import medianotifications.Updater;

/**
 * The music playback service: a media session whose queue the music screen hands over with
 * playFromMediaId (extra {@link MusicListFragment#EXTRA_QUEUE}), played with one MediaPlayer. The
 * stream of a song comes from the "url=" line of {@link #URL} + its id (plain path on the configured
 * server); the notification shows the song, its cover and a play/pause action.
 */
public class MediaService extends MediaBrowserServiceCompat implements MediaPlayer.OnPreparedListener {
    /**
     * Joined with the media id in play to ask for the song's stream; with id 123 the request is
     * /music/url?rid=123.
     */
    public static final String URL = "/music/url?rid=";
    /**
     * Absolute address of the cover lookup, also joined with the media id; its answer goes to a
     * Holder made with this service and the item.
     */
    public static final String COVER_URL = "http://artistpicserver.kuwo.cn/pic.web?type=rid_pic&pictype=url&content=list&size=700&rid=";

    /**
     * Static so getMediaPlayer can reach it without the service; each onCreate replaces it and
     * onDestroy releases it.
     */
    private static MediaPlayer mediaPlayer;

    public MediaSessionCompat session;
    /**
     * isCurrent compares items by reference, so once onPlayFromMediaId refills the queue, answers
     * still pending for the old items no longer count as current, even for the same song.
     */
    private final ArrayList<MediaDescriptionCompat> queue = new ArrayList<>();
    /**
     * Position of the playing song in queue; play always stores it wrapped into 0 to size-1.
     */
    private int index;
    /**
     * Cleared by play and set through updateCover; setState hands it to the notification, so it
     * may be null there.
     */
    private Bitmap cover;
    /**
     * Mirror of the last state given to setState, read by the session callbacks and by
     * getNotificationState.
     */
    private final NotificationState notificationState = new NotificationState();

    /** The playback state the notification shows. */
    public static final class NotificationState {
        public int state = PlaybackStateCompat.STATE_NONE;
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public static void updateCover(MediaService service, Bitmap bitmap) {
        service.cover = bitmap;
    }

    /** Whether the item is still the song being played (answers for a skipped one come late). */
    public static boolean isCurrent(MediaService service, MediaDescriptionCompat item) {
        // The emptiness check keeps get(index) from throwing while the queue is empty.
        return !service.queue.isEmpty() && service.queue.get(service.index) == item;
    }

    public static Bitmap getCoverBitmap(MediaService service) {
        return service.cover;
    }

    public static NotificationState getNotificationState(MediaService service) {
        return service.notificationState;
    }

    // The song ended: the next one of the queue.
    public static void onPlayerCompleted(MediaService service, MediaPlayer player) {
        // One step forward; after the last song play wraps the index to the first.
        service.skip(1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Its prepared callback is this service's onPrepared, which starts playback once a source
        // has been prepared.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(new CompletionListener(3, this));
        session = new MediaSessionCompat(this, "MediaService");
        session.setCallback(new SessionCallback());
        // Publishing the token lets browser clients connect to this session.
        setSessionToken(session.getSessionToken());
        // The service starts in STATE_NONE, so a first onPlay calls play(index), which does
        // nothing while the queue is empty.
        setState(PlaybackStateCompat.STATE_NONE);
        session.setActive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification's play/pause comes as a media button.
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Releases the session and the shared player; neither may be used after this.
        session.release();
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root id and no extras; onLoadChildren does not look at the
        // id.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // Lists the current queue for whatever parentId is asked, each item marked playable; an
        // empty queue sends an empty list.
        for (MediaDescriptionCompat description : queue) {
            items.add(new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        result.sendResult(items);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Playback starts as soon as preparation ends, and the duration is republished only when
        // the item carried none.
        player.start();
        MediaDescriptionCompat item = queue.get(index);
        // Items with no extras or a duration of 0 or less get the player's measured duration, so a
        // known duration from the item is never overwritten.
        if (item.getExtras() == null || item.getExtras().getLong("duration") <= 0) {
            publishMetadata(item, player.getDuration());
        }
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void play(int position) {
        if (queue.isEmpty()) {
            return;
        }
        // Wrap-around: with 5 songs, position -1 gives (-1+5)%5 = 4 and position 5 gives 10%5 = 0;
        // this holds for positions down to -size.
        index = (position + queue.size()) % queue.size();
        MediaDescriptionCompat item = queue.get(index);
        // Resets the player so it can take the new song's source, and drops the old cover before
        // any notification update.
        mediaPlayer.reset();
        cover = null;
        // The item's duration extra when present, else 0 until onPrepared can measure it.
        publishMetadata(item, item.getExtras() == null ? 0 : item.getExtras().getLong("duration"));
        // BUFFERING does not update the notification, since setState only does that for PLAYING or
        // PAUSED.
        setState(PlaybackStateCompat.STATE_BUFFERING);
        Shortcuts.get(URL + item.getMediaId(), null, null).enqueue(new AbstractCallback(1) {
            @Override
            public void onSuccess(Object result) {
                // the stream of a song skipped meanwhile is dropped
                if (isCurrent(MediaService.this, item)) new MediaUrlTask(1, MediaService.this).onSuccess(result);
            }
        });
        // Sent right after the stream request, so the cover and stream answers may arrive in
        // either order.
        Shortcuts.get(COVER_URL + item.getMediaId(), null, null).enqueue(new Holder(this, item));
    }

    void skip(int step) {
        // A relative move from the current index; play wraps it, so skipping back from the first
        // song goes to the last.
        play(index + step);
    }

    private void publishMetadata(MediaDescriptionCompat item, long duration) {
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, String.valueOf(item.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(item.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.valueOf(item.getSubtitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, String.valueOf(item.getSubtitle()))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build());
    }

    private void setState(int state) {
        // The player's position is read only for PLAYING and PAUSED; other states report 0, as the
        // player may hold no prepared song then.
        long position = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED ? mediaPlayer.getCurrentPosition() : 0;
        // Every state advertises the same actions, and speed is 1 only for PLAYING, so controllers
        // advance the shown position only while playing.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .build());
        // Recorded before the notification update, so callbacks reading notificationState see the
        // new state.
        notificationState.state = state;
        // Only PLAYING or PAUSED with a non-empty queue update the notification; NONE and
        // BUFFERING leave it as it was.
        if (!queue.isEmpty() && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)) {
            Updater.getInstance().updateNotification(this, queue.get(index), cover, state);
        }
    }

    /** What the session's controllers ask for. */
    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The class loader must be set before reading the parcelables, or the bundle cannot
            // rebuild MediaDescriptionCompat items.
            extras.setClassLoader(MediaDescriptionCompat.class.getClassLoader());
            // extras must carry EXTRA_QUEUE: the loop reads list.size() with no null check.
            ArrayList<MediaDescriptionCompat> list = extras.getParcelableArrayList(MusicListFragment.EXTRA_QUEUE);
            // The old queue is dropped before refilling, so its items stop passing isCurrent.
            queue.clear();
            int position = 0;
            ArrayList<MediaSessionCompat.QueueItem> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                queue.add(list.get(i));
                // Queue item ids are list positions, which onSkipToQueueItem hands straight to
                // play.
                items.add(new MediaSessionCompat.QueueItem(list.get(i), i));
                // With duplicate ids the last match wins; with no match playback starts at
                // position 0.
                if (list.get(i).getMediaId().equals(mediaId)) {
                    position = i;
                }
            }
            session.setQueue(items);
            play(position);
        }

        @Override
        public void onPlay() {
            // A paused player resumes with no new request, NONE restarts the current index, and
            // PLAYING or BUFFERING are left alone.
            if (notificationState.state == PlaybackStateCompat.STATE_PAUSED) {
                mediaPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            } else if (notificationState.state == PlaybackStateCompat.STATE_NONE) {
                play(index);
            }
        }

        @Override
        public void onPause() {
            // Only a playing song is paused; a pause during BUFFERING is ignored, so the song
            // still starts once prepared.
            if (notificationState.state == PlaybackStateCompat.STATE_PLAYING) {
                mediaPlayer.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            // The id is the position given in onPlayFromMediaId; play wraps it into range.
            play((int) id);
        }

        @Override
        public void onSeekTo(long pos) {
            // Seeks only with a prepared song; calling setState with the unchanged state
            // republishes the new position.
            if (notificationState.state == PlaybackStateCompat.STATE_PLAYING || notificationState.state == PlaybackStateCompat.STATE_PAUSED) {
                mediaPlayer.seekTo((int) pos);
                setState(notificationState.state);
            }
        }
    }
}
