package http;

import java.util.HashMap;

/** Callback of the client that gets the response parsed as a JSON object, on the client's thread. */
public interface HttpFinishListener {
    void onFinish(HashMap<String, Object> result);

    void onFailed(HashMap<String, Object> result, String message);
}
