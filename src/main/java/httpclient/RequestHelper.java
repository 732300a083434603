package httpclient;

import httprequest.HttpRequestFactory;

/** Makes form requests of the client. */
public class RequestHelper {

    public static HttpRequestFactory newRequest() {
        return new HttpRequestFactory();
    }
}
