/*
 * Holds one whitelabel entry of the update-blocker payload, five nullable strings read from
 * snake_case keys, and maps it into the domain UpdateBlockerWhitelabelEntity.
 */
package com.brilatix.app.data.updateblocker.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.brilatix.entities.updateblocker.UpdateBlockerWhitelabelEntity

@JsonClass(generateAdapter = true)
data class UpdateBlockerWhitelabel(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "ios_url") val iosUrl: String? = null,
    @Json(name = "android_url") val androidUrl: String? = null,
    @Json(name = "icon_url") val iconUrl: String? = null,
    @Json(name = "brand_identifier") val brandIdentifier: String? = null
) : Serializable {
    /**
     * Copies each of the five fields across by name, nulls included, with no checks or changes.
     */
    fun toDomain(): UpdateBlockerWhitelabelEntity {
        return UpdateBlockerWhitelabelEntity(
            uuid = uuid,
            iosUrl = iosUrl,
            androidUrl = androidUrl,
            iconUrl = iconUrl,
            brandIdentifier = brandIdentifier
        )
    }
}
