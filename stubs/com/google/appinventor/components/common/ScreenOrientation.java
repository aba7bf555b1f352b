/* Stand-in for App Inventor's ScreenOrientation, which no registry serves: only what is used of it. */
package com.google.appinventor.components.common;

import java.util.HashMap;
import java.util.Map;

public enum ScreenOrientation {
    Unspecified("unspecified"),
    User("user");

    // not final: OrientationFix finds it by its type Map and sets it back
    private static Map<String, ScreenOrientation> lookup = new HashMap<>();

    static {
        for (ScreenOrientation orientation : values()) {
            lookup.put(orientation.value, orientation);
        }
    }

    private final String value;

    ScreenOrientation(String value) {
        this.value = value;
    }

    public static ScreenOrientation fromUnderlyingValue(String value) {
        return lookup.get(value);
    }
}
