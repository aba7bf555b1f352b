/*
 * Rewrites the shared lookup map inside ScreenOrientation so the key "unspecified" resolves to
 * ScreenOrientation.User. It then registers a LifecycleTracker on the application. A static flag
 * guards install, so only the first call does any work, even if that call fails partway.
 */
package com.dravotro.orientationfix.repack;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.appinventor.components.common.ScreenOrientation;

import java.lang.reflect.Field;
import java.util.Map;

public final class OrientationFix {

    private static boolean initialized = false;

    /**
     Remaps the "unspecified" entry of ScreenOrientation's lookup map to User orientation
     and registers the activity lifecycle tracker. Runs only once.
     */
    public static void install(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the work starts, so a failed first attempt is never retried by
        // later calls.
        initialized = true;

        try {
            // Only the first declared field whose type is exactly Map is changed; a field typed as
            // a Map subclass fails the equals test.
            for (final Field field : ScreenOrientation.class.getDeclaredFields()) {
                if (field.getType().equals(Map.class)) {
                    field.setAccessible(true);
                    final Map map = (Map) field.get(ScreenOrientation.class);
                    // replace leaves the map unchanged when the key is absent.
                    map.replace("unspecified", ScreenOrientation.User);
                    field.set(ScreenOrientation.class, map);
                    break;
                }
            }
            Application application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(new LifecycleTracker());
        } catch (Exception e) {
            // A reflection or cast failure is only logged; if the map step throws, the lifecycle
            // tracker is never registered.
            Log.e(e.getClass().getCanonicalName(), "", e);
        }
    }
}
