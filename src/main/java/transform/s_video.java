package transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The round cover of the QQ- and NetEase-style music bar: a Glide circle crop.
 */
public class s_video extends CircleCrop {
}
