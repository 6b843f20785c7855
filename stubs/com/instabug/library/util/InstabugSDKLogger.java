// Stand-in for the survey core library's logger: writes to the Android log.
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
