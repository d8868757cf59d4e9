/*
 * Holds a maintenance window's start and end as nullable strings and moves them through a Parcel
 * when nested in MaintenanceResponse.
 */
package jp.lorbeza.app.model

import android.os.Parcel
import android.os.Parcelable

data class MaintenanceTime(
    val startTime: String?, // nullable
    val endTime: String?    // nullable
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object: Parcelable.Creator<MaintenanceTime> {
            override fun createFromParcel(source: Parcel) = MaintenanceTime(source)
            override fun newArray(size: Int) = arrayOfNulls<MaintenanceTime>(size)
        }
    }

    /**
     * Reads startTime then endTime, matching writeToParcel; swapping either order would swap the
     * two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
    }
}
