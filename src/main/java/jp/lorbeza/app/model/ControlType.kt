/*
 * Holds a nullable type and url, and makes them Parcelable so AccessControl can nest it.
 */
package jp.lorbeza.app.model

import android.os.Parcel
import android.os.Parcelable

data class ControlType(
    val type: String?,
    val url: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Writes type and then url, the same order in which the Parcel constructor reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ControlType> = object : Parcelable.Creator<ControlType> {
            override fun createFromParcel(source: Parcel): ControlType = ControlType(source)
            override fun newArray(size: Int): Array<ControlType?> = arrayOfNulls(size)
        }
    }
}
