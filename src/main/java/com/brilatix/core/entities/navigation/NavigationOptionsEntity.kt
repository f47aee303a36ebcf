/*
 * Navigation options made of four optional strings and an optional string-to-string query map,
 * parcelled by hand. The strings are written in order, then the map as a presence flag, a size,
 * and alternating key and value strings. CREATOR does the same steps in reverse and rebuilds the
 * map in a LinkedHashMap, which keeps the entry order read from the parcel.
 */
package com.brilatix.core.entities.navigation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.LinkedHashMap

data class NavigationOptionsEntity(
    val uuid: String?,
    val buildingUuid: String?,
    val url: String?,
    val title: String?,
    val queryParams: Map<String, String>?
) : Serializable, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(buildingUuid)
        out.writeString(url)
        out.writeString(title)
        // An empty map writes flag 1 and size 0, while null writes only flag 0, so the two cases
        // survive the round trip as different values.
        out.writeInt(queryParams.let { if (it == null) 0 else 1 })
        queryParams?.let {
            out.writeInt(it.size)
            for (entry in it.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationOptionsEntity> {
            override fun createFromParcel(parcel: Parcel): NavigationOptionsEntity {
                return NavigationOptionsEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            // Initial capacity is the entry count read from the parcel. Keys and
                            // values read back can be null, hence the nullable type parameters.
                            val map = LinkedHashMap<String?, String?>(it)

                            repeat(it) {
                                // The key is read before the value, matching the write order. If a
                                // key repeats, the later entry overwrites the earlier one.
                                map[parcel.readString()] = parcel.readString()
                            }
                            @Suppress("UNCHECKED_CAST")
                            (map as Map<String, String>)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<NavigationOptionsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
