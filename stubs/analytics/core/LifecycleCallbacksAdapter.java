package analytics.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the statistics SDK's lifecycle callbacks: passes each event to the dispatcher. */
public final class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    private final LifecycleDispatcher dispatcher;

    public LifecycleCallbacksAdapter(LifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        dispatcher.dispatch(activity, "create");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatcher.dispatch(activity, "start");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatcher.dispatch(activity, "resume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatcher.dispatch(activity, "pause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatcher.dispatch(activity, "stop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatcher.dispatch(activity, "destroy");
    }
}
