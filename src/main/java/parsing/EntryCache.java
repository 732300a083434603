package parsing;

import java.util.HashMap;
import java.util.Map;

/** Entries by key; a new entry replaces the one under the same key. */
public final class EntryCache {
    public final Map<Integer, ParseEntry> entries = new HashMap<>();
}
