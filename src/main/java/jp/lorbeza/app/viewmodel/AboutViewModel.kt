package jp.lorbeza.app.viewmodel

import android.content.Context
import jp.lorbeza.app.view.activity.LicenseActivity

/** What the about screen shows: the app's version, and the licences screen it opens. */
class AboutViewModel(private val context: Context) {

    val versionName: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun openLicenses(context: Context) = LicenseActivity.start(context)
}
