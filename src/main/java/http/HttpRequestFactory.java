package http;

/** Makes form requests of the client. */
public class HttpRequestFactory {

    public static HttpRequest create() {
        return new HttpRequest();
    }

    public static HttpRequest newRequest() {
        return new HttpRequest();
    }
}
