package SessionHelper;

import java.util.Map;

/** The client ({@link http.FolderRequest}) under this name. */
public class SessionResult extends http.FolderRequest {

    public SessionResult(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
