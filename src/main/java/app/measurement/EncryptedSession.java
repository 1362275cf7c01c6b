/*
 * Wraps one encrypted SharedPreferences file with typed reads and buffered writes. Writes collect
 * on a single lazily made editor shared by put, write and remove, and reach storage only when
 * save, apply, remove or commit is called. Reads go straight to the preferences, so a put that has
 * not been applied yet is not seen by get.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * The app's encrypted store: one EncryptedSharedPreferences file under a master key kept in the
 * device keystore. Reads take (default, key) and return a value of the default's type; writes
 * take (value, key) and go to one editor, kept for the session, until save, apply or commit.
 */
public class EncryptedSession {
    public static final String FILE_NAME = "trs_encrypted_preferences";

    public final SharedPreferences preferences;
    /**
     * The editor is made on first use and kept, so every later put adds to the same pending batch.
     */
    private SharedPreferences.Editor editor;

    /** kind is the constructor tag every caller passes (12); it selects nothing. */
    public EncryptedSession(Context context, int kind) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            preferences = EncryptedSharedPreferences.create(context, FILE_NAME, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            // Any failure building the key or opening the file is rethrown unchecked, so no
            // instance exists without its store.
            throw new IllegalStateException("Unable to open the encrypted store", e);
        }
    }

    public final SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public final Object get(Object defaultValue, String key) {
        // The default's runtime type picks the getter. For example, get(0, k) calls getInt and
        // returns an Integer. A String or null default falls through to getString, and any other
        // type, such as a Double, fails the cast.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    public final String read(String defaultValue, String key) {
        return (String) get(defaultValue, key);
    }

    /**
     * Uses the same dispatch as get: null and Strings go to putString, and other unlisted types
     * fail the cast.
     */
    public final void put(Object value, String key) {
        if (value instanceof Integer) {
            editor().putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor().putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor().putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor().putLong(key, (Long) value);
        } else {
            editor().putString(key, (String) value);
        }
    }

    public final void write(Object value, String key) {
        put(value, key);
    }

    /** Removes the key from the store at once, so the next read no longer finds it. */
    public final void remove(String key) {
        // Applying the shared editor also writes any puts still pending in it.
        editor().remove(key).apply();
    }

    public final void save() {
        // save and apply both write asynchronously and keep the same editor, so later puts join
        // it.
        editor().apply();
    }

    public final void apply() {
        editor().apply();
    }

    public final boolean commit() {
        // commit writes synchronously and returns whether the write succeeded.
        return editor().commit();
    }
}
