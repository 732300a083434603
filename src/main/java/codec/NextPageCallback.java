package codec;

/** Scores an item: higher is better, negative when it cannot be scored. */
public interface NextPageCallback {
    int tryCommand(Object item);
}
