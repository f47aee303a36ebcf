package com.brilatix.modules.main

import android.os.Bundle
import androidx.annotation.DrawableRes

/**
 * One bottom navigation tab and the fragment it shows. Items order (and are told apart) by
 * [position], so a sorted set holds one tab per position.
 */
data class ScreenItem(
    val id: Int,
    val title: String,
    val iconUrl: String?,
    @DrawableRes val iconResId: Int,
    val position: ScreenItemPosition,
    val className: String,
    var fragmentArguments: Bundle? = null
) : Comparable<ScreenItem> {

    /** The Font Awesome icon name the tab draws, when it has one. */
    val drawable: String?
        get() = iconUrl?.takeIf { it.isNotBlank() }

    val icon: Int
        get() = iconResId

    override fun compareTo(other: ScreenItem): Int = position.compareTo(other.position)
}
