package parsing;

/** Acts on the registry once something has changed in it. */
public final class ParseController {
    public final Registry registry = new Registry();
    public boolean changed;

    /** Takes in a pending change: clears the flag. */
    public void update() {
        changed = false;
    }
}
