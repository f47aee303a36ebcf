/*
 * Wraps the list of Building objects found under the JSON name "buildings".
 */
package com.brilatix.app.data.buildings.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Data(
  @Json(name="buildings")
  val buildings: List<Building>
)
