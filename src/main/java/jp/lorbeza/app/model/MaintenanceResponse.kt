/*
 * Carries a maintenance notice (error texts, a time window, a button delay and access-control
 * entries) through Android Parcels. writeToParcel and the Parcel constructor must handle the seven
 * fields in the same order with matching types, and CREATOR lets the framework rebuild the object.
 */
package jp.lorbeza.app.model

import android.os.Parcel
import android.os.Parcelable

data class MaintenanceResponse(
    val error: String? = null,                          // nullable
    val errorDetail: String? = null,                    // nullable
    val errorTitle: String? = null,                     // nullable
    val errorMessage: String? = null,                   // nullable
    val maintenanceTime: MaintenanceTime? = null,       // nullable
    val buttonDelayed: Int? = null,                     // nullable
    val accessControl: List<AccessControl>? = listOf()  // nullable
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object: Parcelable.Creator<MaintenanceResponse> {
            override fun createFromParcel(source: Parcel) = MaintenanceResponse(source)
            override fun newArray(size: Int) = arrayOfNulls<MaintenanceResponse>(size)
        }
    }
    /**
     * True only when errorDetail is exactly "maintenance"; null or any other value gives false.
     */
    val isValid get() = errorDetail == "maintenance"

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(MaintenanceTime::class.java.classLoader),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.createTypedArrayList(AccessControl.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
        dest.writeString(errorDetail)
        dest.writeString(errorTitle)
        dest.writeString(errorMessage)
        dest.writeParcelable(maintenanceTime, 0)
        dest.writeValue(buttonDelayed)
        // A null list is written as a marker, so createTypedArrayList gives back null, not the
        // default empty list.
        dest.writeTypedList(accessControl)
    }
}
