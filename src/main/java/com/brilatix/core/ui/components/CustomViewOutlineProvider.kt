package com.brilatix.core.ui.components

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rounded rectangle. [roundedArea] picks which corners are rounded: all of them,
 * only the top ones or only the bottom ones (the hidden edge is pushed out of the view's bounds).
 */
class CustomViewOutlineProvider(
    private val roundedArea: RoundedArea,
    private val cornerRadius: Int
) : ViewOutlineProvider() {

    enum class RoundedArea { DEFAULT, TOP, BOTTOM }

    override fun getOutline(view: View, outline: Outline) {
        val radius = cornerRadius.toFloat()
        when (roundedArea) {
            RoundedArea.DEFAULT -> outline.setRoundRect(0, 0, view.width, view.height, radius)
            RoundedArea.TOP -> outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, radius)
            RoundedArea.BOTTOM -> outline.setRoundRect(0, -cornerRadius, view.width, view.height, radius)
        }
    }
}
