// Stand-in for the welcome-screen library com.stephentuso:welcome (not served by any registry here):
// com.stephentuso.welcome.WelcomeConfiguration and its Builder, the pages and behaviour of a WelcomeActivity.
package com.stephentuso.welcome;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    final int backgroundColor;
    final boolean canSkip;
    final boolean swipeToDismiss;
    final List<FragmentWelcomePage> pages;

    private WelcomeConfiguration(Builder builder) {
        backgroundColor = builder.backgroundColor;
        canSkip = builder.canSkip;
        swipeToDismiss = builder.swipeToDismiss;
        pages = new ArrayList<>(builder.pages);
    }

    public static class Builder {
        private final Context context;
        private int backgroundColor;
        private boolean canSkip = true;
        private boolean swipeToDismiss = false;
        private final List<FragmentWelcomePage> pages = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder defaultBackgroundColor(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder canSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder page(FragmentWelcomePage page) {
            pages.add(page);
            return this;
        }

        public WelcomeConfiguration build() {
            if (pages.isEmpty()) {
                throw new IllegalStateException("0 pages; at least one page must be added");
            }
            return new WelcomeConfiguration(this);
        }
    }
}
