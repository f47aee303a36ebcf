/*
 * A building record whose fields are all nullable and default to null. It can be passed along as
 * Serializable or as Parcelable. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back by position in that same order, so both must change together when a field is
 * added, removed or moved. Strings use writeString, the optional Boolean uses a presence flag, and
 * secondaryContent goes through Java serialization.
 */
package com.brilatix.core.entities.building

import android.os.Parcel
import android.os.Parcelable
import content.SecondaryContentEntity
import java.io.Serializable

data class BuildingEntity(
    val address: String? = null,
    val allowsGuestSignUp: Boolean? = null,
    val assetUuid: String? = null,
    val currencyType: String? = null,
    val description: String? = null,
    val displayName: String? = null,
    val heroImageUrl: String? = null,
    val imageUrl: String? = null,
    val locale: String? = null,
    val name: String? = null,
    val portfolioCompanyUuid: String? = null,
    val portfolioUuid: String? = null,
    val route: String? = null,
    val secondaryContent: SecondaryContentEntity? = null,
    val streetNumber: String? = null,
    val timezone: String? = null,
    val url: String? = null,
    val uuid: String? = null
) : Serializable, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        // Nullable boolean: a presence flag, followed by the value only when present
        if (allowsGuestSignUp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: false is written as 1 then 0, and null as a single 0, so the reader takes
            // one or two ints to match.
            out.writeInt(if (allowsGuestSignUp) 1 else 0)
        }
        out.writeString(assetUuid)
        out.writeString(currencyType)
        out.writeString(description)
        out.writeString(displayName)
        out.writeString(heroImageUrl)
        out.writeString(imageUrl)
        out.writeString(locale)
        out.writeString(name)
        out.writeString(portfolioCompanyUuid)
        out.writeString(portfolioUuid)
        out.writeString(route)
        // Uses Java serialization inside the parcel, which needs SecondaryContentEntity to be
        // Serializable, as writeSerializable's parameter type requires.
        out.writeSerializable(secondaryContent)
        out.writeString(streetNumber)
        out.writeString(timezone)
        out.writeString(url)
        out.writeString(uuid)
    }

    /**
     * Nothing here holds a file descriptor, so the contents flags stay 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuildingEntity> {
            override fun createFromParcel(parcel: Parcel): BuildingEntity {
                // A positional constructor call: each argument must line up with the write order,
                // or values land silently in the wrong fields.
                return BuildingEntity(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as SecondaryContentEntity?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BuildingEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
