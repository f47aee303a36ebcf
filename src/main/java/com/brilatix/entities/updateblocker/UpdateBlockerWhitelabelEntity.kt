package com.brilatix.entities.updateblocker

import java.io.Serializable

/** A white-label brand's store links and icon, shown by the update blocker. */
data class UpdateBlockerWhitelabelEntity(
    val uuid: String?,
    val iosUrl: String?,
    val androidUrl: String?,
    val iconUrl: String?,
    val brandIdentifier: String?
) : Serializable
