// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry here):
// com.google.firebase.remoteconfig.FirebaseRemoteConfig, with the members the app calls. fetch() reads the project's
// Remote Config template (the values the Firebase console holds, in the console's export format
// {"parameters": {key: {"defaultValue": {"value": ...}}}}) from the app's asset remoteconfig.template.json, at most
// once per minimum fetch interval; activate() makes the fetched values the active ones; getString() answers from the
// active values, else "" as the real SDK does. The Tasks are play-services-tasks Tasks.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    static final String TEMPLATE_ASSET = "remoteconfig.template.json";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private volatile Map<String, String> active = new HashMap<>();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                long now = System.currentTimeMillis();
                if (fetched == null || now - fetchedAtMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                    fetched = readTemplate();
                    fetchedAtMillis = now;
                }
            }
            return null;
        });
    }

    /** @return whether the active values changed. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null || fetched.equals(active)) {
                return Tasks.forResult(false);
            }
            active = new HashMap<>(fetched);
            return Tasks.forResult(true);
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    private Map<String, String> readTemplate() throws Exception {
        Map<String, String> values = new HashMap<>();
        String text;
        try (InputStream in = context.getAssets().open(TEMPLATE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            text = out.toString(StandardCharsets.UTF_8.name());
        } catch (FileNotFoundException e) {
            return values; // a project without a template has no remote values
        }
        JSONObject parameters = new JSONObject(text).optJSONObject("parameters");
        if (parameters == null) return values;
        for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject defaultValue = parameters.getJSONObject(key).optJSONObject("defaultValue");
            if (defaultValue != null && defaultValue.has("value")) {
                values.put(key, defaultValue.getString("value"));
            }
        }
        return values;
    }
}
