/*
 * Activity lifecycle callback that acts only on resume: a screen whose requested orientation is
 * unspecified is switched to SCREEN_ORIENTATION_USER, so it rotates by the user's setting; all
 * other callbacks do nothing.
 */
package com.dravotro.orientationfix.repack;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

// A screen that resumes with an unspecified orientation follows the user's rotation setting.
final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityResumed(Activity activity) {
        // Any other requested value, such as portrait, is left as it is. Because it runs on every
        // resume, a recreated activity gets the same treatment.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
