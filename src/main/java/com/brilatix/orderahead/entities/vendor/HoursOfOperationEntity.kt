/*
 * One day's opening window, with start and end times kept as unparsed strings.
 */
package com.brilatix.orderahead.entities.vendor

import java.io.Serializable
import java.time.DayOfWeek

data class HoursOfOperationEntity(
    val day: DayOfWeek? = null,
    val startTime: String? = null,
    val endTime: String? = null
) : Serializable
