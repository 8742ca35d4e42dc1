/*
 * Declares typed read and write operations on string keys for String, boolean, int and long
 * values, plus key removal and a presence check; each getter takes a fallback value.
 */
package com.caldalor.occ.dpreference;

public interface PreferenceStore {

    String getString(String key, String defValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    long getLong(String key, long defValue);

    void removeKey(String key);

    void putInt(String key, int value);

    void putLong(String key, long value);

    int getInt(String key, int defValue);

    void putBoolean(String key, boolean value);

    boolean containsKey(String key);
}
