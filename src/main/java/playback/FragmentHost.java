package playback;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** The media period queue's link to the analytics collector it reports to. */
public final class FragmentHost {
    public AnalyticsCollector viewData;
}
