/*
 * Writes SDK log lines to Android's log at info level, under the caller's tag.
 */
package com.dralelin.sdk.utils;

import android.util.Log;

public class SdkLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
