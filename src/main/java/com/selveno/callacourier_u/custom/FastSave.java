/*
 * One shared wrapper over a private SharedPreferences file. init must run before getInstance. Each
 * init builds a new wrapper over the same file, so values saved earlier stay readable.
 */
package com.selveno.callacourier_u.custom;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value store of the session and the booking in progress. */
public class FastSave {
    private static FastSave instance;
    private final SharedPreferences preferences;

    private FastSave(Context context) {
        preferences = context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new FastSave(context.getApplicationContext());
    }

    public static FastSave getInstance() {
        return instance;
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // An absent key gives null, which is the check LoginActivity uses for a session.
        return preferences.getString(key, null);
    }
}
