/*
 * Holds an optional state, read from the JSON key "state" as the CardStatus type imported under
 * the alias State.
 */
package com.brilatix.mobileaccess.data.mobileaccess.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.app.data.mobileaccess.entities.CardStatus as State
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "state")
    val state: State? = null
) : Serializable
