/*
 * Caches one boolean from the SharedPreferences of a Preferences holder. get() reads storage only
 * on its first call, falling back to defaultValue when the key is absent, and returns the cached
 * value afterwards. set() writes with apply() and updates the cache at once.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Checks;

public final class BooleanPreference {
    public final String key;
    public final boolean defaultValue;
    public final Preferences prefs;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(Preferences prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean get() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.getSharedPreferences().getBoolean(this.key, this.defaultValue);
        }
        return value;
    }

    public final void set(boolean value) {
        SharedPreferences.Editor edit = this.prefs.getSharedPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.value = value;
    }
}
