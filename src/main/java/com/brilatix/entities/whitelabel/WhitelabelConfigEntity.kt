/*
 * Holds one whitelabel configuration record, which can be passed in Android bundles through
 * Parcelize-generated parcel code and written to Java object streams.
 */
package com.brilatix.entities.whitelabel

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WhitelabelConfigEntity(
    val brand: String,
    val brandIdentifier: String,
    val id: Long,
    val `public`: Boolean,
    val uuid: String,
    val whitelabelConfigUuid: String,
) : Serializable, Parcelable
