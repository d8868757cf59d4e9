// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation; every served version is built on the old
// support library, android.support.*, which is not on this class path): com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem,
// one tab of the bar: its title and icon.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {

    private final String title;
    private final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
