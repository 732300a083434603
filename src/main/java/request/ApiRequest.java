package request;

/** The client's form request ({@link http.HttpRequest}) under this name. */
public class ApiRequest extends http.HttpRequest {
}
