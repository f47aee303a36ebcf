/*
 * Carries a trait's strings, flags and lists, and can be serialized by Java or written to an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two must change together. Nullable Boolean and Int
 * values are written as a presence flag followed by the value. Strings and string lists rely on
 * Parcel's own encoding of null.
 */
package com.brilatix.entities.trait

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class TraitEntity(
    val uuid: String,
    val type: String?,
    val name: String?,
    val url: String?,
    val icon: String?,
    val text: String?,
    val _type: String?,
    val modal: Boolean?,
    val order: Int?,
    val route: String?,
    val vertical: String?,
    val maxVersion: String?,
    val minVersion: String?,
    val utilityName: String?,
    val appInstanceUuid: String?,
    val companyNames: List<String>?,
    val availableTabs: List<String>?,
    val headerTitle: String?): Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(icon)
        parcel.writeString(text)
        parcel.writeString(_type)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        modal?.let {
            parcel.writeInt(1)
            // The Boolean is stored as the int 1 or 0 after the flag, so a present false writes 1
            // then 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // An order of 5 writes 1 and then 5, while a null order writes a single 0. The reader must
        // therefore read the second int only after a nonzero flag.
        order?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(route)
        parcel.writeString(vertical)
        parcel.writeString(maxVersion)
        parcel.writeString(minVersion)
        parcel.writeString(utilityName)
        parcel.writeString(appInstanceUuid)
        // The lists are read back with createStringArrayList, which returns null for a list that
        // was written as null.
        parcel.writeStringList(companyNames)
        parcel.writeStringList(availableTabs)
        parcel.writeString(headerTitle)
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Android
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TraitEntity> {
        /**
         * uuid is read with !!, so a parcel holding a null uuid throws NullPointerException during
         * construction.
         */
        override fun createFromParcel(parcel: Parcel) =
            TraitEntity(
                uuid = parcel.readString()!!,
                type = parcel.readString(),
                name = parcel.readString(),
                url = parcel.readString(),
                icon = parcel.readString(),
                text = parcel.readString(),
                _type = parcel.readString(),
                modal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
                route = parcel.readString(),
                vertical = parcel.readString(),
                maxVersion = parcel.readString(),
                minVersion = parcel.readString(),
                utilityName = parcel.readString(),
                appInstanceUuid = parcel.readString(),
                companyNames = parcel.createStringArrayList(),
                availableTabs = parcel.createStringArrayList(),
                headerTitle = parcel.readString()
            )

        /**
         * Returns an array of nulls of the requested size, which Parcel fills when reading
         * TraitEntity arrays.
         */
        override fun newArray(size: Int): Array<TraitEntity?> = arrayOfNulls(size)
    }
}
