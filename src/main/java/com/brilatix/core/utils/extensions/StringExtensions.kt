package com.brilatix.core.utils.extensions

import android.net.Uri

private const val PDF_VIEWER_URL = "https://docs.google.com/viewer?embedded=true&url="

fun String?.isTelPhoneNumber(): Boolean = this?.startsWith("tel:", ignoreCase = true) == true

fun String?.isSms(): Boolean = this?.startsWith("sms:", ignoreCase = true) == true

fun String?.isMailTo(): Boolean = this?.startsWith("mailto:", ignoreCase = true) == true

/** A PDF link is opened through an online viewer, since a web view does not render PDFs; others stay. */
fun String.linkForPdf(): String =
    if (Uri.parse(this).path?.endsWith(".pdf", ignoreCase = true) == true) PDF_VIEWER_URL + Uri.encode(this) else this

/** Runs [block] on this string unless it is empty; null when it is. */
inline fun <R> String.runNotEmpty(block: (String) -> R): R? = if (isNotEmpty()) block(this) else null

/** This uri with query parameter [key] set to [value] (replacing any earlier value); a null value drops it. */
fun Uri.addOrReplaceParameter(key: String, value: String?): Uri {
    val builder = buildUpon().clearQuery()
    queryParameterNames.filter { it != key }.forEach { name ->
        getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    value?.let { builder.appendQueryParameter(key, it) }
    return builder.build()
}
