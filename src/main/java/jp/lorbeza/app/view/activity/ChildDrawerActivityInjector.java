/*
 * Writes the supplied ChildDrawerViewModel into the activity's childDrawerViewModel field,
 * replacing any value already there.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.viewmodel.ChildDrawerViewModel;

public final class ChildDrawerActivityInjector {
    public static void injectViewModel(ChildDrawerActivity childDrawerActivity, ChildDrawerViewModel childDrawerViewModel) {
        childDrawerActivity.childDrawerViewModel = childDrawerViewModel;
    }
}
