package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Map;

import http.FolderRequest;

/** Static helpers of the app: the GET factory of the client and a few steps that many callers share. */
public final class Shortcuts {

    /** A GET request of the client with these params (query) and headers; either may be null. */
    public static FolderRequest get(String url, Map<String, String> params, Map<String, String> headers) {
        return new FolderRequest(url, params, headers);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder().append(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The image load step before {@code into}: a cross-fade. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> RequestBuilder<T> crossFade(RequestBuilder<T> builder) {
        return builder.transition((TransitionOptions) DrawableTransitionOptions.withCrossFade());
    }
}
