/*
 * Passes an error-level message with its tag to Android's Log.e.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.util.Log;

public class UniuSDkLoger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
