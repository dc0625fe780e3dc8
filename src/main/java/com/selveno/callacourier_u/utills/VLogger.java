/*
 * Writes info-level Logcat messages under the single tag CallACourier.
 */
package com.selveno.callacourier_u.utills;

import android.util.Log;

public class VLogger {
    public static void infoLog(String message) {
        Log.i("CallACourier", message);
    }
}
