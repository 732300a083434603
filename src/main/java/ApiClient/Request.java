package ApiClient;

import java.util.Map;

/** The client ({@link http.FolderRequest}) under this name. */
public class Request extends http.FolderRequest {

    public Request(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
