package androidx.transition;

/**
 * The app's own holder that the shrinker moved into this package: the home tab's fragment, its
 * binding and the list URLs, handed to BatchCollector so that the combined list can be shown.
 */
public final class u16f1u16f1u16f1u16f1u16f1_2 {

    public final Object ᛱᛱᛱᛱᛶ;
    public final Object ᛱᛱᛱᛱᛷ;
    public final Object ᛱᛱᛱᛱᛸ;

    public u16f1u16f1u16f1u16f1u16f1_2(Object fragment, Object binding, Object urls) {
        this.ᛱᛱᛱᛱᛶ = fragment;
        this.ᛱᛱᛱᛱᛷ = binding;
        this.ᛱᛱᛱᛱᛸ = urls;
    }
}
