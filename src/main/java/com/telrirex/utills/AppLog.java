/*
 * Sends info-level Android log messages, but only while the compile-time isDebug constant is true.
 */
package com.telrirex.utills;

import android.util.Log;

public class AppLog {

    public final static boolean isDebug = true;

    public static final void Log(String tag, String message) {
        if (isDebug) Log.i(tag, message);
    }
}
