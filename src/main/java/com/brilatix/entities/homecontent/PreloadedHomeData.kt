/*
 * Bundles the user info, building list and theme loaded for the home screen into one Parcelable.
 * Each part uses a different mechanism: userInfo goes through Java serialization, each building
 * through writeParcelable, and the theme inline through its own writeToParcel behind a presence
 * flag.
 */
package com.brilatix.entities.homecontent

import android.os.Parcel
import android.os.Parcelable

import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.entities.theme.ThemeEntity

import user.UserInfo

data class PreloadedHomeData(
    val userInfo: UserInfo?,
    val buildings: List<BuildingEntity>?,
    val theme: ThemeEntity?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(userInfo)
        // A null list writes only 0; otherwise 1, the size, and then each building.
        if (buildings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buildings.size)
            for (i in buildings) {
                // Each building is written with its class name, so the reader calls readParcelable
                // with a class loader once per entry.
                parcel.writeParcelable(i, flags)
            }
        }

        if (theme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The inline write carries no class name, so the reader must call ThemeEntity.CREATOR
            // directly after seeing the 1 flag.
            theme.writeToParcel(parcel, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<PreloadedHomeData> {

        override fun createFromParcel(parcel: Parcel): PreloadedHomeData {
            // Reads in write order: the serialized user, then the list flag, size and buildings,
            // then the theme flag and theme.
            return PreloadedHomeData(
                parcel.readSerializable() as UserInfo?,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<BuildingEntity>(size)
                    .apply { for (i in 0 until size) add(parcel.readParcelable(PreloadedHomeData::class.java.classLoader)) } },
                if (parcel.readInt() != 0) ThemeEntity.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PreloadedHomeData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
