/*
 * Typed Bundle reads. getOrFallback keeps the stored value only when it is an instance of the
 * fallback's runtime class, so an Int stored under the key with fallback "" yields "";
 * getSerializableExtra uses the typed getSerializable from Android 13 on.
 */
package com.brilatix.core.utils.extensions

import android.os.Build
import android.os.Bundle
import java.io.Serializable

/** The value under [key] when it has the fallback's type, else [fallback]. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Any> Bundle.getOrFallback(key: String, fallback: T): T =
    (get(key)?.takeIf { fallback::class.java.isInstance(it) } as T?) ?: fallback

@Suppress("DEPRECATION")
fun <T : Serializable> Bundle.getSerializableExtra(clazz: Class<T>, key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, clazz)
    else getSerializable(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
