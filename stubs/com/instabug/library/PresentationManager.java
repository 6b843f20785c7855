// Stand-in for the survey core library's PresentationManager: runs what it shows on the main thread.
package com.instabug.library;

import android.os.Handler;
import android.os.Looper;

public class PresentationManager {
    private static final PresentationManager INSTANCE = new PresentationManager();

    public static PresentationManager getInstance() {
        return INSTANCE;
    }

    public void show(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
