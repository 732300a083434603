package parse;

/** Holds the screen that a parse result's actions ({@code VideoParseActionListener}) work on. */
public class VideoParseHost {
    public final Object activity;

    public VideoParseHost(Object activity) {
        this.activity = activity;
    }

    /** The hidden-text decoder: none is written here, it returns its argument. */
    public static String decodeText(String text) {
        return text;
    }
}
