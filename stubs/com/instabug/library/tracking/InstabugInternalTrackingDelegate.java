// Stand-in for the survey core library's tracking: the target is the resumed activity. The app
// calls init(Application) when it starts.
package com.instabug.library.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the last resumed activity as the target and clears it when that same activity pauses;
 * nothing is tracked until init registers the shared instance.
 */
public class InstabugInternalTrackingDelegate implements Application.ActivityLifecycleCallbacks {
    private static final InstabugInternalTrackingDelegate INSTANCE = new InstabugInternalTrackingDelegate();
    private Activity targetActivity;

    public static InstabugInternalTrackingDelegate getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public Activity getTargetActivity() {
        return targetActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        targetActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (targetActivity == activity)
            targetActivity = null;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityDestroyed(Activity activity) {}
}
