package com.brilatix.modules.main.entities

import p20.q_2
import p20.v_2
import java.io.Serializable

/**
 * url defaults to null, so input without it still builds an instance.
 */
@v_2(generateAdapter = true)
data class BranchSdkModule(
    @q_2(name = "url")
    val url: String? = null
) : Serializable
