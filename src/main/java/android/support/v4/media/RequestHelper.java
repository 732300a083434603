/*
 * Builds a plain http.FolderRequest by passing the given url, params and headers straight to its
 * constructor, with no subclass in between.
 */
package android.support.v4.media;

import java.util.Map;

import http.FolderRequest;

/** GET requests of the client. */
public final class RequestHelper {

    public static FolderRequest request(String url, Map<String, String> params, Map<String, String> headers) {
        return new FolderRequest(url, params, headers);
    }
}
