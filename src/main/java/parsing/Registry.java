package parsing;

/** Holds the entry cache. */
public final class Registry {
    public final EntryCache cache = new EntryCache();
}
