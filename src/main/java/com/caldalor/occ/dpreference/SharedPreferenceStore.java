/*
 * Implements the preference store on Android SharedPreferences, resolving the named preference
 * file through the context on every call instead of holding a SharedPreferences reference. Reads
 * go straight to it; each write opens an editor, changes one key and commits with apply.
 */
package com.caldalor.occ.dpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStore implements PreferenceStore {

    private Context context;
    /**
     * Name of the preference file; MODE_PRIVATE on each lookup keeps it readable only by this app.
     */
    private String prefsName;

    public SharedPreferenceStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override
    public void removeKey(String key) {
        // apply updates the in-memory map at once and writes to disk in the background without
        // reporting failures, so a later read here sees the change.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    @Override
    public void putInt(String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type, for example
        // a value stored with putLong and read back here.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean containsKey(String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }

    @Override
    public String getString(final String key, final String defValue) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    @Override
    public void putString(final String key, final String value) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getLong(key, defValue);
    }

}
