package loader;

import com.app.sansui.AnimationHelper;

/** The sniffer's progress: the loading dialog goes when the page has loaded. */
public class GrowingLoadingView implements LoadingHelper.Progress {
    public GrowingLoadingView(int kind) {
    }

    @Override
    public void onProgress(int percent) {
        if (percent >= 100 && AnimationHelper.loadingDialog != null) {
            AnimationHelper.loadingDialog.dismiss();
        }
    }
}
