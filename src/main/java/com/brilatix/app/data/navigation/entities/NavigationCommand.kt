package com.brilatix.app.data.navigation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.brilatix.core.entities.navigation.NavigationCommandEntity
import com.brilatix.core.entities.navigation.NavigationOptionsEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class NavigationCommand(
    @Json(name = "type")
    val type: NavigationType? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "options")
    val options: NavigationOptions? = null,
) : Serializable, Parcelable {

    /**
     * Copies options field by field, including queryParams, which JSON never fills but parcels and
     * in-memory objects can carry; a null type or options stays null.
     */
    fun toDomainEntity() =
        NavigationCommandEntity(
            type = type?.toDomainEntity(),
            value = this.value,
            options = options?.let {
                NavigationOptionsEntity(
                    uuid = it.uuid,
                    buildingUuid = it.buildingUuid,
                    url = it.url,
                    title = it.title,
                    queryParams = it.queryParams
                )
            }
        )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for an absent type, else 1 followed by the type's own parcel data;
        // createFromParcel reads this flag before deciding whether to call NavigationType's
        // creator.
        type
            .let {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        out.writeString(value)
        options
            .let {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationCommand> = NavigationCommandCreator()

        class NavigationCommandCreator : Parcelable.Creator<NavigationCommand> {

            // Named arguments are evaluated in the listed order, which matches writeToParcel's
            // write order; any nonzero flag counts as present.
            override fun createFromParcel(parcel: Parcel) = NavigationCommand(
                type = parcel.readInt().takeIf { it != 0 }?.let { NavigationType.CREATOR.createFromParcel(parcel) },
                value = parcel.readString(),
                options = parcel.readInt().takeIf { it != 0 }?.let { NavigationOptions.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<NavigationCommand>(size)
        }
    }
}
