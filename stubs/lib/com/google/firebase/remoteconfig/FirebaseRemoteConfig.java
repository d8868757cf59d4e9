// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by any registry here):
// com.google.firebase.remoteconfig.FirebaseRemoteConfig, with the members the app calls. fetch() asks the Remote Config
// server for the project's values as the real SDK does (POST <origin>/v1/projects/<project>/namespaces/firebase:fetch,
// answer {"entries": {key: value}}), at most once per minimum fetch interval; the origin is the one setting that points
// the app at this machine, the system property lorbeza.server (without it the fetch fails, as offline). activate()
// makes the fetched values the active ones; getString() answers from them, else "" as the real SDK does.
// The Tasks are play-services-tasks Tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final FirebaseOptions options;
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-remoteconfig");
        thread.setDaemon(true);
        return thread;
    });
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private volatile Map<String, String> active = new HashMap<>();

    FirebaseRemoteConfig(FirebaseOptions options) {
        this.options = options;
    }

    /** The application (process) this instance serves: a host that runs several app lifetimes in one JVM gets a fresh one each. */
    private Object application;

    public static synchronized FirebaseRemoteConfig getInstance() {
        Object app = currentApplication();
        if (instance == null || instance.application != app) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getOptions());
            instance.application = app;
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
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
                    fetched = fetchEntries();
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

    private Map<String, String> fetchEntries() throws IOException, org.json.JSONException {
        String origin = System.getProperty("lorbeza.server");
        if (origin == null) {
            throw new IOException("no Remote Config server: the system property lorbeza.server is not set");
        }
        URL url = new URL(origin + "/v1/projects/" + options.getProjectId() + "/namespaces/firebase:fetch");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject body = new JSONObject().put("appId", options.getApplicationId());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) response.write(buffer, 0, n);
            }
            Map<String, String> values = new HashMap<>();
            JSONObject entries = new JSONObject(response.toString(StandardCharsets.UTF_8.name())).optJSONObject("entries");
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
