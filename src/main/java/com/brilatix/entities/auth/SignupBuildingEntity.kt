/*
 * Carries a building's id, uuid, name and image URL, and writes them to and reads them from an
 * Android Parcel in one fixed order.
 */
package com.brilatix.entities.auth

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SignupBuildingEntity(
        val id: Long?,
        val uuid: String?,
        val name: String?,
        val imageUrl: String?
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether id is null, because writeLong cannot carry null; the
        // reader checks this flag before it reads the long.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
    }

    class ParcelCreator : Parcelable.Creator<SignupBuildingEntity> {

        override fun createFromParcel(parcel: Parcel): SignupBuildingEntity {
            // Kotlin evaluates arguments left to right, so the reads happen in the same order that
            // writeToParcel wrote the fields.
            return SignupBuildingEntity(if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SignupBuildingEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
