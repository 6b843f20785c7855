/*
 * Keeps one process-wide instance that holds the application context. d() gives null until
 * a(Context) has run, and l() hides the soft keyboard of the tracked target activity's window.
 */
package com.instabug.survey;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

public class d {
    private static d a;
    private final Context b;

    private d(Context context) {
        this.b = context.getApplicationContext();
    }

    /**
     * Only the first context counts and later calls are ignored; synchronized stops two racing
     * calls from each building an instance.
     */
    public static synchronized void a(Context context) {
        if (a == null)
            a = new d(context);
    }

    public static d d() {
        return a;
    }

    /**
     * Throws NullPointerException when getTargetActivity() returns null.
     */
    public void l() {
        ((InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                InstabugInternalTrackingDelegate.getInstance().getTargetActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
