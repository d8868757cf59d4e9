/*
 * Base for the preference-backed caches: each subclass names a store, which is opened once at
 * construction under a shared prefix, then reads and writes single keys through these helpers.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefsStore {

    private Context context;
    private SharedPreferences prefs;

    protected SharedPrefsStore(Context context, String sharedPrefsName) {
        this.context = context;
        // The prefix plus store name gives each subclass its own file, so two caches can both use
        // the key json_string without clashing.
        this.prefs = context.getSharedPreferences("com.sybedor.synapse.android.library.preferences." + sharedPrefsName, 0);
    }

    protected void clear2() {
        this.prefs.edit().clear().commit();
    }

    protected String getString(String key) {
        // Missing keys read as an empty string, which callers test with isEmpty rather than null.
        return this.prefs.getString(key, "");
    }
    protected void putString2(String key, String value) {
        // Each write uses its own editor and a synchronous commit, so two puts in a row are two
        // separate writes, not one atomic update.
        this.prefs.edit().putString(key, value).commit();
    }

    protected long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }
    protected void putLong2(String key, long value) {
        this.prefs.edit().putLong(key, value).commit();
    }
}
