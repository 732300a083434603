/*
 * Immutable holder of one parsed video address, read back through getUrl.
 */
package model;

/** A parsed video address. */
public class ParseResult {
    private final String url;

    public ParseResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
