/*
 * Holds process-wide mutable settings, the app variant and server base URL, which tests overwrite,
 * plus an info-level logger.
 */
package com.zenlavo.karhale;

import android.util.Log;

public class InstituteConfiguration {
    public static AppType appType = AppType.GENERAL;
    public static String serverUrl = "https://203.0.113.10:8080";

    public static void printMessage(String message) {
        Log.i("InstituteConfiguration", message);
    }
}
