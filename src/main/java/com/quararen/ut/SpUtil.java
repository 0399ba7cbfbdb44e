/*
 * Named SharedPreferences files: getSp(name) reads and writes one of them.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a private SharedPreferences file by name through the application held in AppCache and
 * wraps it in Sp. Sp stores typed values with apply and reads strings and booleans. Each getSp
 * call builds a new wrapper, and put returns that same Sp so writes can be chained.
 */
public class SpUtil {

    public static Sp getSp(String name) {
        // AppCache must already hold the application when this runs, or getContext returns null
        // and the call fails.
        return new Sp(AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class Sp {
        private final SharedPreferences prefs;

        Sp(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Stores a String, Boolean, Integer, Long or Float under key. */
        public Sp put(String key, Object value) {
            SharedPreferences.Editor editor = prefs.edit();
            // The boxed types are checked in turn. Any other object, a Double for example, is
            // stored as its toString text.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value == null ? null : value.toString());
            }
            // apply writes to disk in the background, so put does not wait for the file.
            editor.apply();
            return this;
        }

        public String getString(String key) {
            // A missing key reads as the empty string, not null.
            return prefs.getString(key, "");
        }

        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }
    }
}
