/*
 * Formats an integer cent amount through a string resource, so 250 cents is passed in as 2.5.
 */
package com.brilatix.orderahead.utils.extensions

import android.content.Context
import com.brilatix.orderahead.R

private const val CENTS_IN_DOLLAR = 100

fun Int.toDollars(context: Context) = context.getString(
        R.string.us_dollars_format,
        this.toDouble() / CENTS_IN_DOLLAR
)
