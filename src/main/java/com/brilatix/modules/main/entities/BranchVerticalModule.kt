package com.brilatix.modules.main.entities

import com.brilatix.modules.main.DeepLinkScreen
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Serializing an instance with a non-null vertical requires DeepLinkScreen to be Serializable too.
 */
@JsonClass(generateAdapter = true)
data class BranchVerticalModule(
    @Json(name = "vertical")
    val vertical: DeepLinkScreen? = null,

    @Json(name = "app_instance_config_uuid")
    val appInstanceConfigUUID: String? = null
) : Serializable
