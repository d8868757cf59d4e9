/*
 * Puts a MaintenanceViewModel into SorryActivity's sorryViewModel field.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.viewmodel.MaintenanceViewModel;

public final class SorryActivityInjector {
    public static void injectViewModel(SorryActivity sorryActivity, MaintenanceViewModel maintenanceViewModel) {
        sorryActivity.sorryViewModel = maintenanceViewModel;
    }
}
