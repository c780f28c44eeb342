package com.zalsavia.Constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member's values, kept in the app's SharedPreferences.
 */
public class QuickStartPreferences {

    private static final String PREFS = "zalsavia";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean get_Boolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void set_Boolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
