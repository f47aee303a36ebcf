/*
 * A navigation command that pairs an optional type and optional options with a string value, and
 * is Parcelable by handing off to those nested types. Before each nested Parcelable it writes a
 * presence int of 0 or 1, then that object's own writeToParcel output. CREATOR reads the int and
 * calls the nested CREATOR only when it is nonzero, so reader and writer stay in step.
 */
package com.brilatix.core.entities.navigation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NavigationCommandEntity(
    val type: NavigationTypeEntity?,
    val value: String?,
    val options: NavigationOptionsEntity?
) : Serializable, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 stands for null, and then no nested bytes follow. The reader must skip the nested
        // read in that case, or it would consume the value string as type data.
        out.writeInt(type.let { if (it == null) 0 else 1 })
        type?.writeToParcel(out, flags)
        out.writeString(value)
        out.writeInt(options.let { if (it == null) 0 else 1 })
        options?.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationCommandEntity> {
            override fun createFromParcel(parcel: Parcel): NavigationCommandEntity {
                return NavigationCommandEntity(
                    parcel.readInt().let { if (it == 0) null else NavigationTypeEntity.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else NavigationOptionsEntity.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<NavigationCommandEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
