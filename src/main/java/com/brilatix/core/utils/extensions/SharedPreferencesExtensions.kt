/*
 * Reads a string preference, returning the default when absent or null.
 */
package com.brilatix.core.utils.extensions

import android.content.SharedPreferences

fun SharedPreferences.getStringOrDefault(key: String, default: String = ""): String =
    getString(key, null) ?: default
