package attributes

import android.content.res.TypedArray

/** The string at [index], or null when it is missing or empty. */
fun TypedArray.getNotEmpty(index: Int): String? = getString(index)?.takeIf { it.isNotEmpty() }
