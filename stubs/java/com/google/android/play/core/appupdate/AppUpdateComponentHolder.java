// Stand-in for Play Core's shared component holder and its precondition check.
package com.google.android.play.core.appupdate;

public class AppUpdateComponentHolder {

    public static AppUpdateComponent component;

    /** Throws when value is null. */
    public static void checkBuilderRequirement(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
