/*
 * Describes an HTTP-style command whose verb, base_url and rurl are required, while params,
 * headers, operation and payload default to null. Payload is typed Any, and its JSON form comes
 * from whatever adapter is registered for the RequestPayload qualifier.
 */
package com.brilatix.miniappsdk.data.api.entities

import com.brilatix.miniappsdk.data.api.annotations.RequestPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import http.HttpVerb

@JsonClass(generateAdapter = true)
data class MiniAppCommand(
    @Json(name = "verb")
    val verb: HttpVerb,
    @Json(name = "base_url")
    val baseUrl: String,
    @Json(name = "rurl")
    val rurl: String,
    @Json(name = "params")
    val params: Map<String, String>? = null,
    @Json(name = "headers")
    val headers: Map<String, String>? = null,
    @Json(name = "operation")
    val operation: Operation? = null,
    @RequestPayload
    @Json(name = "payload")
    val payload: Any? = null
)
