/*
 * Builds an ArchiveViewModel from the application, access point type and app version given to the
 * constructor, whatever ViewModel class is requested.
 */
package tv.every.check.sdk.presentation.feature.archive

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.every.check.sdk.data.resource.entity.AccessPointType

class ArchiveViewModelFactory(
    private val application: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The cast is unchecked, so every requested class receives an ArchiveViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ArchiveViewModel(application, accessPointType, appVersion) as T
}
