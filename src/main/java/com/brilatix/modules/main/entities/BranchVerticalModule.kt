package com.brilatix.modules.main.entities

import p20.q_2
import p20.v_2
import java.io.Serializable

/**
 * Serializing an instance with a non-null vertical requires BranchScreen to be Serializable too.
 */
@v_2(generateAdapter = true)
data class BranchVerticalModule(
    @q_2(name = "vertical")
    val vertical: BranchScreen? = null,

    @q_2(name = "app_instance_config_uuid")
    val appInstanceConfigUUID: String? = null
) : Serializable
