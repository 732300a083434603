/*
 * Builds a SessionResult, a subclass of http.FolderRequest, by passing the given url, params and
 * headers straight to its constructor.
 */
package android.support.v4.media;

import java.util.Map;

import SessionHelper.SessionResult;

/** GET requests of the client. */
public final class ListenerAdapter {

    public static SessionResult request(String url, Map<String, String> params, Map<String, String> headers) {
        return new SessionResult(url, params, headers);
    }
}
