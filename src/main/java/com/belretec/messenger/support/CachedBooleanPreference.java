/*
 * Boolean setting stored in the owner's SharedPreferences under one key and cached in memory after
 * the first read. setValue writes to storage with apply and updates the cache.
 */
package com.belretec.messenger.support;

import android.content.SharedPreferences;

public final class CachedBooleanPreference{

    public final String key;
    public final boolean defaultValue;

    public boolean value;
    public boolean loaded;
    public final PreferenceStore owner;

    public CachedBooleanPreference(PreferenceStore owner, String key, boolean defaultValue) {
        super();
        this.owner = owner;
        BundleUtils.checkNotNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = this.owner.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        // The cache is updated but loaded is left unchanged, so a first getValue after a setValue
        // still reads storage. apply has already updated the in-memory preferences at that point,
        // so that read returns the new value.
        this.value = value;
    }

    public final boolean getValue() {
        // Reads the stored value only once and caches it afterwards
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.owner.getPreferences().getBoolean(this.key, this.defaultValue);
        }

        return this.value;
    }
}
