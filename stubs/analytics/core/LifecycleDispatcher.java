package analytics.core;

import android.app.Activity;
import android.app.Application;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the statistics SDK's lifecycle dispatcher: hands activity events to its listeners. */
public final class LifecycleDispatcher {
    public interface Listener {
        void onEvent(Activity activity, String event);
    }

    public static final LifecycleDispatcher instance = new LifecycleDispatcher();
    public final List<Listener> listeners = new ArrayList<>();
    public boolean registered;
    public Application.ActivityLifecycleCallbacks callbacks;

    public synchronized void reset() {
        listeners.clear();
    }

    public synchronized void addCallback(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void dispatch(Activity activity, String event) {
        for (Listener listener : listeners) {
            listener.onEvent(activity, event);
        }
    }
}
