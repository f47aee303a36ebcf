/*
 * Shows a progress overlay that several callers share. Each show may register a consumer token in
 * a synchronized set. A hide with a token removes that token and hides the overlay only when the
 * set is empty, while a hide without a token clears every token and hides at once.
 */
package com.brilatix.core.modules.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.brilatix.core.R
import logging.Log
import utils.visible
import java.util.Collections
import java.util.HashSet

class DefaultProgressView : RelativeLayout {

    /**
     * Because this is a set, the same token added twice counts once, so a single hide releases it.
     */
    private val consumersList: MutableSet<Any> = Collections.synchronizedSet(HashSet())

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(
            context,
            R.layout.view_default_progress_view,
            this
        )

        // The overlay is clickable and focusable so that it takes touches and focus, not the views
        // beneath it.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun changeProgressVisibility(show: Boolean, consumer: Any? = null) {
        Log.d("changeProgressVisibility(show: $show, consumer: $consumer), consumersList: $consumersList")
        when {
            show -> showProgress(consumer)
            !show -> hideProgress(consumer)
        }
    }

    private fun showProgress(consumer: Any? = null) {
        consumer?.let { consumersList.add(consumer) }
        visible(true)
    }

    private fun hideProgress(consumer: Any? = null) {
        consumer?.let {
            consumersList.remove(consumer)
            if (consumersList.isEmpty()) {
                visible(false)
            }
        } ?: run {
            consumersList.clear()
            visible(false)
        }
    }

    fun setTopMargin(topMargin: Int) {
        (layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
    }
}
