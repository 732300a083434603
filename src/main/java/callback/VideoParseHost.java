package callback;

import android.widget.Toast;

import com.app.sansui.R;
import com.app.sansui.VideoParseActivity;

import loader.LoadingHelper;

/** Gets the sniffer's result on the video-parse screen: the found stream plays in its player. */
public class VideoParseHost implements LoadingHelper.Host {
    public final VideoParseActivity activity;

    public VideoParseHost(VideoParseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFound(String mediaUrl) {
        activity.binding.videoview.release();
        activity.binding.videoview.setUrl(mediaUrl);
        activity.binding.videoview.start();
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, R.string.parse_failed, Toast.LENGTH_SHORT).show();
    }
}
