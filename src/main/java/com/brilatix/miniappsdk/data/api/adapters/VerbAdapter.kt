package com.brilatix.miniappsdk.data.api.adapters

import models.Verb

import com.squareup.moshi.ToJson

class VerbAdapter {
    /**
     * Writes a Verb as its value alone instead of as an object.
     */
    @ToJson
    fun toJson(verb: Verb) = verb.value
}
