/*
 * Supplies LogViewModel instances built from the application, access point type and app version.
 */
package tv.every.check.sdk.logging

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.every.check.sdk.data.resource.entity.AccessPointType

class LogViewModelFactory(
    private val app: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : ViewModelProvider.AndroidViewModelFactory(app) {
    /**
     * The requested class is not checked; every call builds a new LogViewModel and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LogViewModel(app, accessPointType, appVersion) as T
    }
}
