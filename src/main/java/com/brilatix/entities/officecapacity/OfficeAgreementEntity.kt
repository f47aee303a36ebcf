package com.brilatix.entities.officecapacity

import java.io.Serializable

/** A term to agree to; [urlText] replaces [urlPlaceholder] in [description] as a link to [url]. */
data class OfficeAgreementEntity(
    val uuid: String? = null,
    val description: String? = null,
    val isRequired: Boolean? = null,
    val type: String? = null,
    val urlPlaceholder: String? = null,
    val urlText: String? = null,
    val url: String? = null
) : Serializable
