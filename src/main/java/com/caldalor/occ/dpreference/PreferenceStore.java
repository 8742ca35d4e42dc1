package com.caldalor.occ.dpreference;

/**
 * Typed key-value storage. Each getter returns its default argument when the key is absent.
 */
public interface PreferenceStore {

    String getString2(String key, String defValue);

    void putString2(String key, String value);

    boolean getBoolean2(String key, boolean defValue);

    long getLong2(String key, long defValue);

    void removeKey(String key);

    void putInt2(String key, int value);

    void putLong2(String key, long value);

    int getInt2(String key, int defValue);

    void putBoolean2(String key, boolean value);

    boolean containsKey(String key);
}
