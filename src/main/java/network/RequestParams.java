package network;

import java.util.Map;

import okhttp3.HttpUrl;

/** One finished exchange of the client: the URL the response came from, the request's params, the response text. */
public class RequestParams {

    /** The final URL (after redirects). */
    public final String url;
    public final Map<String, String> params;
    public final Result request;

    public RequestParams(String url, Map<String, String> params, String text) {
        this.url = url;
        this.params = params;
        this.request = new Result(text);
    }

    /**
     * The URL of {@code params} taken against {@code base} (a URL with no host lands on base),
     * with the params that its query does not hold yet.
     */
    public static String buildUrl(String base, RequestParams params) {
        HttpUrl baseUrl = HttpUrl.parse(base);
        HttpUrl url;
        if (params.url == null) url = baseUrl;
        else url = baseUrl != null ? baseUrl.resolve(params.url) : HttpUrl.parse(params.url);
        if (url == null) return params.url == null ? base : params.url;
        HttpUrl.Builder builder = url.newBuilder();
        if (params.params != null) {
            for (Map.Entry<String, String> e : params.params.entrySet()) {
                if (e.getKey() != null && url.queryParameter(e.getKey()) == null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    /** The response text. */
    public static final class Result {
        private final String text;

        public Result(String text) {
            this.text = text;
        }

        public String toText() {
            return text;
        }
    }
}
