package player;

/**
 * The music screen's connection to the playback service: {@link #player} holds the
 * {@code MediaControllerCompat} of the service's session while the screen is connected.
 */
public final class VideoParseHost {
    private static final VideoParseHost INSTANCE = new VideoParseHost();

    public Object player;

    public static VideoParseHost getInstance() {
        return INSTANCE;
    }
}
