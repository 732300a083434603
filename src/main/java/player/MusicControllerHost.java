package player;

/**
 * The music screen's connection to the playback service: {@link #player} holds the
 * {@code MediaControllerCompat} of the service's session while the screen is connected.
 */
public final class MusicControllerHost {
    private static final MusicControllerHost INSTANCE = new MusicControllerHost();

    public Object player;

    public static MusicControllerHost getInstance() {
        return INSTANCE;
    }
}
