package transforms;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The round cover of the KuGou-style music bar: a Glide circle crop.
 */
public class VideoParseHost extends CircleCrop {
}
