// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation; every served version is built on the old
// support library, android.support.*, which is not on this class path):
// com.aurelhubert.ahbottomnavigation.navigation.AHBottomNavigationAdapter, which fills the bar from a menu resource.
package com.aurelhubert.ahbottomnavigation.navigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public class AHBottomNavigationAdapter {

    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void setupWithBottomNavigation(AHBottomNavigation bottomNavigation) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            bottomNavigation.addItem(new AHBottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon()));
        }
    }
}
