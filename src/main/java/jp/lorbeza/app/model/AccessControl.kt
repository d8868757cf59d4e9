/*
 * Holds a button's type, name and optional ControlType, and makes them Parcelable so Android can
 * pass them between components. The Parcel constructor reads the two strings and then the nested
 * ControlType, using ControlType's class loader.
 */
package jp.lorbeza.app.model

import android.os.Parcel
import android.os.Parcelable

data class AccessControl(
    val buttonType: String?,
    val buttonName: String?,
    val controlType: ControlType?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable<ControlType>(ControlType::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * Writes fields in the exact order the Parcel constructor reads them; changing one side alone
     * would misread the stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(buttonType)
        writeString(buttonName)
        writeParcelable(controlType, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccessControl> = object : Parcelable.Creator<AccessControl> {
            override fun createFromParcel(source: Parcel): AccessControl = AccessControl(source)
            override fun newArray(size: Int): Array<AccessControl?> = arrayOfNulls(size)
        }
    }
}
