package com.brilatix.core.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val UI_DATE_PATTERN = "MMM d, yyyy"
private const val UI_TIME_PATTERN = "h:mm a"

/** Parses this string with [pattern]; a literal 'Z' in the pattern means the value is UTC. */
fun String?.parseDate(pattern: String): Date? {
    if (this.isNullOrBlank()) return null
    return try {
        SimpleDateFormat(pattern, Locale.US).apply {
            if (pattern.contains("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
        }.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun Date.formatUIDate(): String = SimpleDateFormat(UI_DATE_PATTERN, Locale.getDefault()).format(this)

fun Date.formatUITime(): String = SimpleDateFormat(UI_TIME_PATTERN, Locale.getDefault()).format(this)

/** The time as it was written (UTC clock), not moved to the device's time zone. */
fun Date.formatUITimeWithoutTZOffset(): String =
    SimpleDateFormat(UI_TIME_PATTERN, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/** The short name of the device's time zone at this date, e.g. "CET". */
fun Date.formatTimezoneName(): String = TimeZone.getDefault().getDisplayName(
    TimeZone.getDefault().inDaylightTime(this), TimeZone.SHORT, Locale.getDefault()
)

fun Date.isSameDay(other: Date?): Boolean {
    other ?: return false
    val first = Calendar.getInstance().apply { time = this@isSameDay }
    val second = Calendar.getInstance().apply { time = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
