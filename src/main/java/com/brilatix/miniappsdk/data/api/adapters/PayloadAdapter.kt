/*
 * Writes values marked RequestPayload as Base64 of their JSON; reading always throws.
 */
package com.brilatix.miniappsdk.data.api.adapters

import android.util.Base64

import com.brilatix.miniappsdk.data.api.annotations.RequestPayload

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import timber.log.Timber

class PayloadAdapter {
    @RequestPayload
    @FromJson
    fun fromJson(data: String?): Any {
        throw UnsupportedOperationException("PayloadAdapter is only used to serialize objects.")
    }

    @ToJson
    fun toJson(@RequestPayload command: Any?): String? = try {
        val builder = Moshi.Builder()
        val moshi = builder.build()

        val rawString = moshi.adapter(Any::class.java).toJson(command)
        val data = Base64.encode(rawString.toByteArray(), Base64.NO_WRAP)
        data.toString(Charsets.UTF_8)
    } catch (e: Exception) {
        Timber.d(e, "Unable to serialize object.")
        null
    }
}
