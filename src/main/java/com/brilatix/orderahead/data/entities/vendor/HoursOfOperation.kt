/*
 * One weekday's hours from JSON: the day as a DayOfWeek, and start and end times as unparsed
 * strings, all nullable and null by default.
 */
package com.brilatix.orderahead.data.entities.vendor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.DayOfWeek

@JsonClass(generateAdapter = true)
data class HoursOfOperation(
    @Json(name = "day")
    val day: DayOfWeek? = null,
    @Json(name = "start_time")
    val startTime: String? = null,
    @Json(name = "end_time")
    val endTime: String? = null
):Serializable
