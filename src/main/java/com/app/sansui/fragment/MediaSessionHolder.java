package com.app.sansui.fragment;

import android.support.v4.media.session.MediaControllerCompat;

/** Holds the media controller the music controls act on. */
public final class MediaSessionHolder {

    /** The controller of the playback service's session, set by the music screen. */
    public static final class Session {
        private static final Session INSTANCE = new Session();

        public MediaControllerCompat controller;

        public static Session getInstance() {
            return INSTANCE;
        }
    }
}
