package parsing;

import com.app.music.fragment.StateHolder;

/** A callback bound to the holder of the state it updates. */
public final class StateCallback {
    public StateHolder holder;
}
