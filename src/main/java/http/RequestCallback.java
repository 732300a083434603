package http;

/** Callback of the client that gets the response text, on the main thread. */
public interface RequestCallback {
    void onSuccess(String response);

    void onFailed(String message);
}
