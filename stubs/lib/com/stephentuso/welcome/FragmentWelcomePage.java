// Stand-in for the welcome-screen library com.stephentuso:welcome (not served by any registry here):
// com.stephentuso.welcome.FragmentWelcomePage, a page of the welcome screen that shows the app's own fragment.
package com.stephentuso.welcome;

import androidx.fragment.app.Fragment;

public abstract class FragmentWelcomePage {

    protected abstract Fragment fragment();
}
