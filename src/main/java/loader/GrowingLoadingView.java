package loader;

import com.app.sansui.AnimationHelper;

/** The sniffer's progress: the loading dialog goes when the page has loaded. */
public class GrowingLoadingView implements LoadingHelper.Progress {
    public final int kind;
    public int percent;

    public GrowingLoadingView(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgress(int percent) {
        this.percent = percent;
        if (percent >= 100 && AnimationHelper.loadingDialog != null) {
            AnimationHelper.loadingDialog.dismiss();
        }
    }
}
