/*
 * Holds a named category with an optional list of CategoryInfoEntity items and an optional order,
 * and writes it to a Parcel. Each item is written inline through its own writeToParcel, so reading
 * back depends on CategoryInfoEntity.CREATOR consuming exactly what that method wrote.
 */
package com.brilatix.entities.homecontent

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CategoryDataEntity(
        val uuid: String?,
        val name: String?,
        val contents: List<CategoryInfoEntity>?,
        val order: Int? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct. For example, two items write 1, 2 and then both items.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            for (i in contents) {
                i.writeToParcel(parcel, flags)
            }
        }
        // writeValue writes a type tag ahead of the value, so a null order reads back as null.
        parcel.writeValue(order)
    }

    class ParcelCreator : Parcelable.Creator<CategoryDataEntity> {

        override fun createFromParcel(parcel: Parcel): CategoryDataEntity {
            // The arguments are read in order: uuid, name, the list flag, then the size and that
            // many items, then order.
            return CategoryDataEntity(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<CategoryInfoEntity>(size).apply { for (i in 0 until size) add(CategoryInfoEntity.CREATOR.createFromParcel(parcel)) } }, parcel.readValue(Int::class.java.classLoader) as Int?)
        }

        override fun newArray(size: Int): Array<CategoryDataEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
