/*
 * Keeps one integer under a single key in the private preferences file click_counter. Reads give 0
 * until a value is set, and writes go through apply().
 */
package com.melsalin.muslum.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the genuine starts of the app, kept in SharedPreferences.
 */
public class ClickCounter {
    private static final String KEY = "click_count";
    private SharedPreferences preferences;

    public ClickCounter(Context context) {
        preferences = context.getSharedPreferences("click_counter", Context.MODE_PRIVATE);
    }

    public int getClickCount() {
        return preferences.getInt(KEY, 0);
    }

    public void setClickCount(int clickCount) {
        preferences.edit().putInt(KEY, clickCount).apply();
    }
}
