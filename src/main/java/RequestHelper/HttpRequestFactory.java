package RequestHelper;

import HttpClientHolder.HttpRequest;

/** Makes form requests of the client; also a {@link RequestFactory} holder. */
public class HttpRequestFactory extends RequestFactory {

    public HttpRequestFactory(int kind, Object fragment, Object activity, boolean flag) {
        super(kind, fragment, activity, flag);
    }

    public static HttpRequest create() {
        return new HttpRequest();
    }

    public static HttpRequest createRequest() {
        return new HttpRequest();
    }
}
