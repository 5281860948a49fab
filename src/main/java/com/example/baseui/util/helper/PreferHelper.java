/*
 * Static wrappers over one private preferences file, reached through BaseApplication so callers
 * pass no Context. Writes use apply: the in-memory value changes at once and the disk write
 * follows later. Objects are stored as strings through Java serialization.
 */
package com.example.baseui.util.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.example.baseui.util.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's SharedPreferences; Serializable values are stored as Base64 of their serialized form.
 */
public class PreferHelper {
    /**
     * Needs BaseApplication.onCreate to have run, since getApp is null before it.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getApp().getSharedPreferences("app_prefer", Context.MODE_PRIVATE);
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException.
     */
    public static void setBool(String key, Boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static Boolean getBool(String key) {
        return getBool(key, false);
    }

    public static Boolean getBool(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key gives 0, the same as a stored 0.
        return sp().getInt(key, 0);
    }

    public static void setFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    /**
     * Any failure, such as a field that cannot be serialized, is printed and swallowed, and the
     * stored value stays as it was.
     */
    public static void setSerializable(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag used when decoding.
            setString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Serializable getSerializable(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // try-with-resources closes the stream on both the return and the exception path.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Corrupt text, a changed class, or a plain string stored under the key all come back
            // as null.
            return null;
        }
    }
}
