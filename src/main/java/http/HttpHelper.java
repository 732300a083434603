package http;

import request.ApiRequest;

/** Makes form requests of the client. */
public class HttpHelper {

    public static ApiRequest newRequest() {
        return new ApiRequest();
    }
}
