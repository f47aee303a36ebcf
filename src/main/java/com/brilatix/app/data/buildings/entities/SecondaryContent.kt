/*
 * Three nullable strings read from image_url, name and uuid, each with a declared default, and
 * Java Serializable.
 */
package com.brilatix.app.data.buildings.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class SecondaryContent(
  @Json(name = "image_url")
  val imageUrl: String? = "",
  @Json(name = "name")
  val name: String? = "",
  @Json(name = "uuid")
  val uuid: String? = ""
) : Serializable
