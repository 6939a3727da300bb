/*
 * Wraps SharedPreferences in two ways. Static methods open a file named by the caller on every
 * call, while instances are tied to the file "Colpencil" chosen in the constructor. getInstance
 * keeps the first instance it builds, and the static and instance methods share no state. Every
 * write uses commit, which writes synchronously.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * Holds the first instance built; Contexts passed to later getInstance calls are ignored.
     */
    private static PreferenceHelper instance = null;
	public SharedPreferences preferences;

    public PreferenceHelper(Context context) {
       preferences = context.getSharedPreferences("Colpencil",Context.MODE_PRIVATE); //读取的SharedPreferences文件名
    }

    public static PreferenceHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static int getInt(Context mContext, String name, String key, int def) {
        SharedPreferences preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getInt(key, def);
    }

    /**
     * Missing keys read as "", and getBoolean likewise defaults to false, while getInt takes its
     * default from the caller.
     */
    public static String getString(Context mContext, String name, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Removes every key in the named file and returns commit's success flag.
     */
    public static boolean clear(Context mContext, String name) {
        SharedPreferences preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.edit().clear().commit();
    }

    public static boolean putString(Context mContext, String name, String key, String value) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static boolean putBoolean(Context mContext, String name, String key, boolean value) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context mContext, String name, String key) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key,false);
    }

    public static boolean putInt(Context mContext, String name, String key, int value) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        // The instance writers discard commit's result, unlike the static ones, which return it.
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 根据key 获取 boolean 值
     */
    public boolean getBoolean(String key, boolean def) {
		return preferences.getBoolean(key, def);
    }
}
