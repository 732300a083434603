package extractor;

/** Converts a time in microseconds to the position a binary-search seek aims at. */
public interface TimestampConverter {
    long scaleTimestamp(long timeUs);
}
