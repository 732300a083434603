package codec;

/** Scores an item: higher is better, negative when it cannot be scored. */
public interface ItemScorer {
    int tryCommand(Object item);
}
