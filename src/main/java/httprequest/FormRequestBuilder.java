package httprequest;

/** The client's form request ({@link http.HttpRequest}) under this name. */
public class FormRequestBuilder extends http.HttpRequest {
}
