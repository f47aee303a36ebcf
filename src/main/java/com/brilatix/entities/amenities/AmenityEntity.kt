/*
 * Amenity data that can be passed either as Serializable or as a hand-written Parcelable.
 * writeToParcel writes the eight strings in constructor order and ParcelCreator reads them back
 * positionally, so both must change together in the same order, or values land in the wrong
 * fields. The CREATOR field, made static by @JvmField, is where Android's Parcel machinery finds
 * the creator.
 */
package com.brilatix.entities.amenities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** An amenity of the building as the screens show it; [icon] is the image an article attaches. */
data class AmenityEntity(
    val uuid: String? = null,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val icon: String? = null,
    val ctaLabel: String? = null,
    val ctaUrl: String? = null,
    val attachableType: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(icon)
        parcel.writeString(ctaLabel)
        parcel.writeString(ctaUrl)
        parcel.writeString(attachableType)
    }

    class ParcelCreator : Parcelable.Creator<AmenityEntity> {

        override fun createFromParcel(parcel: Parcel): AmenityEntity = AmenityEntity(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<AmenityEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
