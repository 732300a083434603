package parsing;

/** A source of one parse entry under an int key. */
public interface ParseSource {
    ParseEntry getEntry();

    int getKey();
}
