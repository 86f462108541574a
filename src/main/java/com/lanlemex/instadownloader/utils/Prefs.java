/*
 * Writes one boolean into the app's default shared preferences; apply() returns at once and saves
 * to disk in the background.
 */
package com.lanlemex.instadownloader.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
