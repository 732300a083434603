package HttpClientHolder;

/** The client's form request ({@link http.HttpRequest}) under this name. */
public class RequestConfig extends http.HttpRequest {
}
