package androidx.transition;

/**
 * The home tab's fragment, its binding and the list URLs, handed to BatchCollector so that the
 * combined list can be shown.
 */
public final class HomeListHolder {

    public final Object fragment;
    public final Object binding;
    public final Object urls;

    public HomeListHolder(Object fragment, Object binding, Object urls) {
        this.fragment = fragment;
        this.binding = binding;
        this.urls = urls;
    }
}
