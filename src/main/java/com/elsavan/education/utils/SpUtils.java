/*
 * Saves, reads and removes values in one private SharedPreferences file, picking the typed setter
 * or getter from the runtime type of the value or default. A key must be written and read with the
 * same type, since reading a stored value with another type's getter throws ClassCastException.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，保存的类型由值的类型决定
 */
public class SpUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，String、Boolean、Integer、Long、Float
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Anything other than Boolean, Integer, Long or Float is cast to String, so other
            // types throw ClassCastException. A null value goes to putString(key, null), which
            // removes the key.
            editor.putString(key, (String) object);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right afterwards already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // The default value picks the getter: get(ctx, "n", 0) returns an Integer, while get(ctx,
        // "n", 0L) returns a Long.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default falls through to getString and returns null when the key is missing.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 移除数据
     */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // All removals go into one edit, so they are applied together; passing no keys changes
        // nothing.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
