package com.brilatix.orderahead.entities.address

import java.io.Serializable

/** A delivery address. */
data class AddressEntity(
    val uuid: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val floor: String? = null,
    val suite: String? = null,
    val notes: String? = null
) : Serializable
