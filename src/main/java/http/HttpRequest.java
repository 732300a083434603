package http;

/** A request of the client that sends its params as a form POST (made by the request factories). */
public class HttpRequest extends FolderRequest {

    public HttpRequest() {
        form = true;
    }
}
