/*
 * Serializes an HttpVerb as its value property when Moshi writes JSON.
 */
package com.brilatix.miniappsdk.data.api.adapters

import http.HttpVerb

import com.squareup.moshi.ToJson

class VerbAdapter {
    @ToJson
    fun toJson(verb: HttpVerb) = verb.value
}
