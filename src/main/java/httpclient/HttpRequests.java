package httpclient;

import httprequest.FormRequestBuilder;

/** Makes form requests of the client. */
public class HttpRequests {

    public static FormRequestBuilder createRequest() {
        return new FormRequestBuilder();
    }
}
