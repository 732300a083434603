package com.app.sansui.fragment;

/** Holds the media controller the music controls act on. */
public final class MediaSessionHolder {

    /** The controller ({@code MediaControllerCompat}) of the playback service's session, set by the music screen. */
    public static final class VideoParseHost {
        private static final VideoParseHost INSTANCE = new VideoParseHost();

        public Object controller;

        public static VideoParseHost getInstance() {
            return INSTANCE;
        }
    }
}
