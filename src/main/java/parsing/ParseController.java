package parsing;

/** Acts on the registry once something has changed in it. */
public final class ParseController {
    public final Registry registry = new Registry();
    public boolean changed;
    public int updates;

    /** Takes in a pending change: counts it and clears the flag; without one it does nothing. */
    public void update() {
        if (changed) {
            updates++;
            changed = false;
        }
    }
}
