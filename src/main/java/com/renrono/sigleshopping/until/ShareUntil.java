/*
 * Wraps one named private SharedPreferences file per instance. Reads go straight to the file. putS
 * calls share one editor, which commit() writes in a single step and then drops.
 */
package com.renrono.sigleshopping.until;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. putS collects values until commit(); putString, putInt and
 * putBoolean write at once.
 */
public class ShareUntil {
    private SharedPreferences mShare;
    /**
     * Open putS batch; null when nothing is pending, so commit() with nothing queued does nothing.
     */
    private SharedPreferences.Editor mEditor;

    private ShareUntil(SharedPreferences share) {
        this.mShare = share;
    }

    /**
     * Every call builds a new wrapper, so a batch started with putS on one instance cannot be
     * committed through another.
     */
    public static ShareUntil getInstance(String name, Context context) {
        return new ShareUntil(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return mShare.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mShare.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mShare.getBoolean(key, defValue);
    }

    public ShareUntil putS(String key, String value) {
        if (mEditor == null) {
            mEditor = mShare.edit();
        }
        mEditor.putString(key, value);
        return this;
    }

    public void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    public void putString(String key, String value) {
        mShare.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        mShare.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        mShare.edit().putBoolean(key, value).commit();
    }
}
