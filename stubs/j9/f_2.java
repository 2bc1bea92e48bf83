// Stand-in for EncryptedSharedPreferences, the storage before migration: reads and writes go to the
// preferences it wraps.
package j9;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Reads and writes pass through unencrypted, unlike EncryptedSharedPreferences, which encrypts
 * each key and value.
 */
public class f_2 implements SharedPreferences {
    private final SharedPreferences p;

    public f_2(SharedPreferences p) {
        this.p = p;
    }

    @Override public Map<String, ?> getAll() { return p.getAll(); }
    @Override public String getString(String k, String d) { return p.getString(k, d); }
    @Override public Set<String> getStringSet(String k, Set<String> d) { return p.getStringSet(k, d); }
    @Override public int getInt(String k, int d) { return p.getInt(k, d); }
    @Override public long getLong(String k, long d) { return p.getLong(k, d); }
    @Override public float getFloat(String k, float d) { return p.getFloat(k, d); }
    @Override public boolean getBoolean(String k, boolean d) { return p.getBoolean(k, d); }
    @Override public boolean contains(String k) { return p.contains(k); }
    @Override public Editor edit() { return p.edit(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { p.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { p.unregisterOnSharedPreferenceChangeListener(l); }
}
