package parsing;

/** One entry that a source supplies to the registry's cache. */
public interface ParseEntry {
}
