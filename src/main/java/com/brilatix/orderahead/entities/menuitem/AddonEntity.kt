/*
 * Represents one add-on of a menu item and lets it move between Android components as either a
 * Serializable or a Parcelable. writeToParcel writes each nullable field as an int flag, 1 for
 * present and 0 for null, and then the value. The private Parcel constructor reads the fields back
 * in exactly that order, so the two must always change together. CREATOR connects that constructor
 * to the framework.
 */
package com.brilatix.orderahead.entities.menuitem

import android.os.Parcel
import android.os.Parcelable
import status.AddonStatus
import java.io.Serializable
import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity as DisplayInfo

data class AddonEntity(
    val id: Long?,
    val parentIds: List<Long>?,
    val displayOrder: Int?,
    val displayInfo: DisplayInfo?,
    val status: AddonStatus?,
    val price: Int?,
    var quantity: Int?
) : Serializable, Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; status is rebuilt from its enum
     * name through valueOf, which throws for a name AddonStatus lacks.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let {
                // The list arrives as flag, count, then each id; for example [5, 9] was written as
                // 1, 2, 5, 9.
                if (it == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply { for (i in 0 until size) this += parcel.readLong() }
                }
            },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readSerializable() as DisplayInfo?,
            parcel.readInt().let { if (it == 0) null else AddonStatus.valueOf(parcel.readString()!!) },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // apply returns the non-null receiver, so the run branch writes the 0 flag only when id is
        // null.
        id?.apply {
            writeInt(1)
            writeLong(this)
        } ?: run { writeInt(0) }

        parentIds?.apply {
            writeInt(1)
            writeInt(this.size)
            this.forEach { writeLong(it) }
        } ?: run { writeInt(0) }

        displayOrder?.apply {
            writeInt(1)
            writeInt(this)
        } ?: run { writeInt(0) }

        // No presence flag here; writeSerializable and readSerializable carry null themselves.
        writeSerializable(displayInfo)

        // Status is stored by name rather than ordinal.
        status?.apply {
            writeInt(1)
            writeString(this.name)
        } ?: run { writeInt(0) }

        price?.apply {
            writeInt(1)
            writeInt(this)
        } ?: run { writeInt(0) }

        quantity?.apply {
            writeInt(1)
            writeInt(this)
        } ?: run { writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddonEntity> {
            override fun createFromParcel(parcel: Parcel): AddonEntity = AddonEntity(parcel)

            override fun newArray(size: Int): Array<AddonEntity?> = arrayOfNulls(size)
        }
    }
}
