package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import callbacks.BaseCallback;
import network.RequestParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client, on OkHttp: set {@link #url}, headers and params, then send it with
 * {@code enqueue}/{@code execute} (the other request names of the app extend it). A plain request
 * is a GET with the params in its query; a {@link #form} request sends them as a form POST.
 * Success and failure (an unparsable URL, an I/O error, an HTTP error status) always reach the
 * callback. When the system property {@code sansui.server} is set, each request keeps its path and
 * query and goes to that server; a URL with no host is taken as a path on it.
 */
public class FolderRequest {

    public static final OkHttpClient client = new OkHttpClient();

    public String url;
    public HashMap<String, String> headers = new LinkedHashMap<>();
    public HashMap<String, String> params = new LinkedHashMap<>();
    /** The params go in a form body: the request is then a POST. */
    public boolean form;
    private boolean post;

    public FolderRequest() {
    }

    public FolderRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        if (params != null) this.params.putAll(params);
        if (headers != null) this.headers.putAll(headers);
    }

    public FolderRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public FolderRequest setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public FolderRequest setHeaders(String name, String value) {
        return addHeader(name, value);
    }

    public FolderRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public FolderRequest execute() {
        return this;
    }

    public FolderRequest build() {
        return this;
    }

    public FolderRequest newCall() {
        return this;
    }

    public FolderRequest prepare() {
        return this;
    }

    public FolderRequest send() {
        return this;
    }

    /** Sends the params as a form POST. */
    public FolderRequest post() {
        form = true;
        post = true;
        return this;
    }

    public void execute(BaseCallback callback) {
        enqueue(callback);
    }

    /** {@link BaseCallback#buildArgs} runs on the client's thread, the callback on the main thread. */
    public void enqueue(final BaseCallback callback) {
        dispatch(new Reply() {
            @Override
            public void done(RequestParams exchange) throws IOException {
                final Object result = callback.buildArgs(exchange);
                onMain(() -> callback.onSuccess(result));
            }

            @Override
            public void fail(Exception e) {
                onMain(() -> callback.onFailure(e));
            }
        });
    }

    public void enqueue(final RequestCallback callback) {
        dispatch(new Reply() {
            @Override
            public void done(RequestParams exchange) {
                onMain(() -> callback.onSuccess(exchange.request.toText()));
            }

            @Override
            public void fail(Exception e) {
                onMain(() -> callback.onFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    /** The listener runs on the client's thread; a body that is no JSON object is a failure. */
    public void execute(final HttpFinishListener listener) {
        dispatch(new Reply() {
            @Override
            public void done(RequestParams exchange) {
                HashMap<String, Object> result;
                try {
                    result = GsonFactory.getSingletonGson().fromJson(exchange.request.toText(), new TypeToken<HashMap<String, Object>>() {}.getType());
                } catch (RuntimeException e) {
                    fail(e);
                    return;
                }
                if (result == null) fail(new IOException("empty response"));
                else listener.onFinish(result);
            }

            @Override
            public void fail(Exception e) {
                listener.onFailed(new HashMap<>(), String.valueOf(e.getMessage()));
            }
        });
    }

    private interface Reply {
        void done(RequestParams exchange) throws IOException;

        void fail(Exception e);
    }

    private void dispatch(final Reply reply) {
        final Request request;
        try {
            request = toRequest();
        } catch (RuntimeException e) {
            reply.fail(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                RequestParams exchange;
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    exchange = new RequestParams(r.request().url().toString(), params, r.body().string());
                } catch (IOException e) {
                    reply.fail(e);
                    return;
                }
                try {
                    reply.done(exchange);
                } catch (IOException e) {
                    reply.fail(e);
                }
            }
        });
    }

    private Request toRequest() {
        HttpUrl target = target(url);
        boolean hasBody = post || form && params != null && !params.isEmpty();
        HttpUrl.Builder urlBuilder = target.newBuilder();
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                String name = String.valueOf(e.getKey());
                String value = e.getValue() == null ? "" : e.getValue();
                if (hasBody) body.add(name, value);
                else if (target.queryParameter(name) == null) urlBuilder.addQueryParameter(name, value);
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                try {
                    builder.addHeader(e.getKey(), e.getValue());
                } catch (IllegalArgumentException | NullPointerException ignored) {
                    // a header that HTTP can't carry (no name) is left off
                }
            }
        }
        if (hasBody) builder.post(body.build());
        return builder.build();
    }

    /** Where a URL goes: itself, or with the setting {@code sansui.server}, the same path and query on that server. */
    public static HttpUrl target(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        String server = System.getProperty("sansui.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            if (parsed != null) {
                return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            if (url != null) {
                HttpUrl onServer = base.resolve(url.startsWith("/") ? url : "/" + url);
                if (onServer != null) return onServer;
            }
        }
        if (parsed == null) throw new IllegalArgumentException("unparsable URL: " + url);
        return parsed;
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
