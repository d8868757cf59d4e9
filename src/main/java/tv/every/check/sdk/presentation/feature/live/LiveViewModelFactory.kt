/*
 * Builds LiveViewModel with the application, access point type and app version, which the base
 * factory's Application-only construction cannot supply.
 */
package tv.every.check.sdk.presentation.feature.live

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.every.check.sdk.data.resource.entity.AccessPointType

internal class LiveViewModelFactory(
    app: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : ViewModelProvider.AndroidViewModelFactory(app) {

    private val application = app

    /**
     * Returns a LiveViewModel whatever modelClass asks for, so the cast holds only when
     * LiveViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LiveViewModel(application, accessPointType, appVersion) as T
    }
}
