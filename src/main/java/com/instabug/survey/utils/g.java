/*
 * Closes the options menu of the tracked target activity, and throws NullPointerException when
 * none is tracked.
 */
package com.instabug.survey.utils;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

public class g {
    public static void b() {
        InstabugInternalTrackingDelegate.getInstance().getTargetActivity().closeOptionsMenu();
    }
}
