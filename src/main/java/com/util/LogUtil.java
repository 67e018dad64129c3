package com.util;

import android.util.Log;

public class LogUtil {

    /** Logs the exception with its stack trace under the caller's tag; msg is put in front. */
    public static void errorLogInfo(String msg, String tag, Exception e) {
        Log.e(tag, msg + (e == null ? "" : e.toString()), e);
    }
}
