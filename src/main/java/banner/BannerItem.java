package banner;

/** One banner page of the home tab: image, title and the link that a click opens by its type. */
public class BannerItem {

    public int type;
    public String imageUrl;
    public String title;
    public String subtitle;
    public String url;

    public BannerItem(int type) {
        this.type = type;
    }
}
