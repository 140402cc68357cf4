// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.utils;

import android.util.Log;

/** Debug logging. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void debugInfo(String tag, String msg) {
        Log.d(tag, msg);
    }
}
