/*
 * Holds the optional details of a navigation target and carries them through JSON, Java
 * serialization and Android parcels. The four string fields map to JSON keys, while queryParams is
 * excluded from JSON but kept in parcels. writeToParcel and NavigationOptionsCreator share one
 * layout. It holds the four strings in declaration order, then an int flag, and for a non-null map
 * its size followed by alternating keys and values.
 */
package com.brilatix.app.data.navigation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class NavigationOptions(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "building_uuid")
    val buildingUuid: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(ignore = true)
    val queryParams: Map<String, String>? = null
) : Serializable, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationOptions> = NavigationOptionsCreator()

        class NavigationOptionsCreator : Parcelable.Creator<NavigationOptions> {

            override fun createFromParcel(parcel: Parcel): NavigationOptions {
                val uuid = parcel.readString()
                val buildingUuid = parcel.readString()
                val url = parcel.readString()
                val title = parcel.readString()
                // A zero flag restores a null map, which differs from an empty one: an empty map
                // writes flag 1 and size 0 and reads back as an empty map.
                val queryParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written; keys and values
                    // come back typed as nullable strings, which is why the cast below is
                    // unchecked.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // Key is read before value, matching writeToParcel's order.
                        map.put(parcel.readString(), parcel.readString())
                    }
                    map
                }
                @Suppress("UNCHECKED_CAST")
                return NavigationOptions(uuid, buildingUuid, url, title, queryParams as Map<String, String>?)
            }

            override fun newArray(size: Int) = arrayOfNulls<NavigationOptions>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(uuid)
            writeString(buildingUuid)
            writeString(url)
            writeString(title)
            queryParams
                .let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Size goes first so the reader knows how many key/value pairs follow.
                        writeInt(it.size)
                        it.forEach {
                            writeString(it.key)
                            writeString(it.value)
                        }
                    }
                }
        }
    }

    override fun describeContents() = 0

}
