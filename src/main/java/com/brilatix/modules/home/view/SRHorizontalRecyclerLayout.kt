/*
 * Swipe-to-refresh container that stops intercepting a gesture once it moves sideways past the
 * touch slop. Horizontally scrolling children keep such gestures, while vertical pulls still reach
 * the refresh handling.
 */
package com.brilatix.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class SRHorizontalRecyclerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var prevX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                prevX = MotionEvent.obtain(event).x
            }
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val deltaX = abs(eventX - prevX)
                // For example, with a slop of 16 px, a press at x=100 and a move to x=120 give a
                // delta of 20 > 16, so the child keeps the gesture.
                if (deltaX > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
