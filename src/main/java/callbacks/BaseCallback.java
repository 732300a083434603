package callbacks;

import java.io.IOException;

import network.RequestParams;

/**
 * Base of the request callbacks that the client ({@link http.FolderRequest}) calls on the main
 * thread. The client hands the exchange to {@link #buildArgs}, then its result to
 * {@link #onSuccess}; a failure of any kind goes to {@link #onFailure}. The callbacks of the app
 * override these under several names, so each name hands on to the next one.
 */
public abstract class BaseCallback {

    public BaseCallback(int mode) {
    }

    /** The value that {@link #onSuccess} gets: here the response text. */
    public Object buildArgs(RequestParams params) throws IOException {
        return params.request.toText();
    }

    public void onSuccess(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
        handleResult(result);
    }

    public void handleResult(Object result) {
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        handleError(e);
    }

    public void handleError(Exception e) {
    }
}
