/*
 * Per-vendor flags for notes, the redemption basis and readiness estimates; each may be null.
 */
package com.brilatix.orderahead.entities.vendor

import java.io.Serializable

data class UiEnablementsEntity(
    val showNotes: Boolean? = null,
    val useSubtotalForRedemptions: Boolean? = null,
    val showReadinessEstimate: Boolean? = null
) : Serializable
