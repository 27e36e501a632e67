/*
 * Wraps one private preferences file named dbapp. Each put opens its own editor and applies it at
 * once, so reads see the value immediately while the disk write happens in the background.
 */
package de.renvolix.app.appUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store, in its own preferences file.
 */
public class dbapp {
    public final SharedPreferences preferences;

    public dbapp(Context context) {
        this.preferences = context.getSharedPreferences("dbapp", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }
}
