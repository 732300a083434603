package HttpClientHolder;

/** The client ({@link http.FolderRequest}) under this name. */
public class FolderRequest extends http.FolderRequest {
}
