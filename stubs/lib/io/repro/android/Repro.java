// Stand-in for the Repro SDK (io.repro:repro-android-sdk, not served by any registry here): io.repro.android.Repro.
// Only the members the app calls. It keeps the user profile, user id, push token and tracked events in memory, and
// answers the push questions from the payload (a Repro push carries its notification id under "repro").
package io.repro.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Repro {

    static final String TAG = "Repro";
    /** The key under which a Repro push carries its notification id (HomeActivity reads it back from the opened intent). */
    private static final String PUSH_ID_KEY = "repro";
    private static final String PREFS = "io.repro.android";
    private static final String RECEIVED_PUSH_IDS = "received_push_ids";

    static int logLevel = Log.INFO;
    private static String token;
    private static boolean pushEnabled;
    private static boolean inAppMessagesOnForeground = true;
    private static String userId;
    private static String pushRegistrationId;
    private static final Map<String, String> userProfile = new LinkedHashMap<>();
    private static final List<Object[]> events = new ArrayList<>();

    private Repro() {}

    public static synchronized void setup(Application application, String sdkToken) {
        token = sdkToken;
        log(Log.INFO, "setup: " + application.getPackageName());
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized void enablePushNotification() {
        pushEnabled = true;
    }

    public static synchronized void disableInAppMessagesOnForegroundTransition() {
        inAppMessagesOnForeground = false;
    }

    public static synchronized void enableInAppMessagesOnForegroundTransition(Activity activity) {
        inAppMessagesOnForeground = true;
    }

    public static void track(String name) {
        track(name, Collections.<String, Object>emptyMap());
    }

    public static synchronized void track(String name, Map<String, Object> properties) {
        events.add(new Object[]{name, new LinkedHashMap<>(properties), System.currentTimeMillis()});
        log(Log.DEBUG, "track: " + name + " " + properties);
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        if (value == null) {
            userProfile.remove(key);
        } else {
            userProfile.put(key, value);
        }
        log(Log.DEBUG, "user profile: " + key + "=" + value);
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static synchronized void setPushRegistrationID(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static void trackNotificationOpened(String notificationId) {
        track("___repro___open_push_notification", Collections.<String, Object>singletonMap("id", notificationId));
    }

    /** Pages in the WebView can track through the bridge {@code ReproBridge.track(name, propertiesJson)}. */
    public static void startWebViewTracking(WebView webView, WebViewClient client) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void track(String name, String propertiesJson) {
                Map<String, Object> properties = new LinkedHashMap<>();
                try {
                    JSONObject json = new JSONObject(propertiesJson == null ? "{}" : propertiesJson);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        properties.put(key, json.get(key));
                    }
                } catch (JSONException e) {
                    log(Log.WARN, "web track: properties are not JSON: " + propertiesJson);
                }
                Repro.track(name, properties);
            }
        }, "ReproBridge");
    }

    /** A push that Repro sent (it carries a notification id) is for the app to show. */
    public static boolean applicationShouldHandlePushNotification(Context context, Map<String, String> data) {
        return pushEnabled && data.get(PUSH_ID_KEY) != null;
    }

    public static boolean isAlreadyReceivedPushNotification(Context context, Map<String, String> data) {
        String id = data.get(PUSH_ID_KEY);
        return id != null && prefs(context).getStringSet(RECEIVED_PUSH_IDS, Collections.<String>emptySet()).contains(id);
    }

    public static synchronized void markPushNotificationReceived(Context context, Map<String, String> data) {
        String id = data.get(PUSH_ID_KEY);
        if (id == null) return;
        SharedPreferences prefs = prefs(context);
        Set<String> ids = new HashSet<>(prefs.getStringSet(RECEIVED_PUSH_IDS, Collections.<String>emptySet()));
        ids.add(id);
        prefs.edit().putStringSet(RECEIVED_PUSH_IDS, ids).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void log(int level, String message) {
        if (level >= logLevel) {
            Log.println(level, TAG, message);
        }
    }
}
