// Stand-in for the welcome-screen library com.stephentuso:welcome (not served by any registry here):
// com.stephentuso.welcome.WelcomeHelper, which starts the welcome screen until it has once been completed.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeHelper {

    private static final String STATE_SHOWN = "com.stephentuso.welcome.welcome_screen_started";

    private final Activity activity;
    private final Class<? extends WelcomeActivity> activityClass;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    /**
     * Starts the welcome screen unless it was completed before or was already started from this (restored) activity.
     *
     * @return whether it was started
     */
    public boolean show(Bundle savedInstanceState) {
        boolean started = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOWN, false);
        if (started || WelcomeActivity.isCompleted(activity, activityClass)) {
            return false;
        }
        activity.startActivity(new Intent(activity, activityClass));
        return true;
    }
}
