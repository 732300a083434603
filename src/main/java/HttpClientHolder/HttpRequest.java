package HttpClientHolder;

/** The client's form request under this name (a RequestConfig, so both factories of RequestHelper make it). */
public class HttpRequest extends RequestConfig {
}
