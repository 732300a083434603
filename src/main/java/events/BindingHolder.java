package events;

import com.google.android.exoplayer2.ExoPlayer;

/** A renderer event source bound to its player. */
public final class BindingHolder {
    public ExoPlayer host;
}
