/*
 * Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (swipe-reveal-layout, served by no registry
 * reachable here): a row whose main view (second child) slides aside when dragged to reveal the secondary
 * view (first child) behind it, on the edge of [dragEdge]. Only the members the app calls, plus open/close.
 */
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var dragEdge: Int = DRAG_EDGE_LEFT
        set(value) {
            field = value
            requestLayout()
        }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0
    private var offset = 0
    private var dragging = false

    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val mainView: View? get() = getChildAt(childCount - 1)

    private val revealWidth: Int get() = secondaryView?.measuredWidth ?: 0

    val isOpened: Boolean get() = offset != 0

    /**
     * Both open and close ignore the animation argument in this stub and jump straight to the new
     * offset, while the library's open(true) and close(true) slide the main view there with an
     * animation.
     */
    fun open(animation: Boolean = false) = moveTo(if (dragEdge == DRAG_EDGE_RIGHT) -revealWidth else revealWidth)

    fun close(animation: Boolean = false) = moveTo(0)

    private fun moveTo(newOffset: Int) {
        offset = newOffset
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = maxOf(width, child.measuredWidth)
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
        secondaryView?.measure(
            MeasureSpec.makeMeasureSpec(secondaryView!!.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
        mainView?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        secondaryView?.let { secondary ->
            if (dragEdge == DRAG_EDGE_RIGHT) {
                secondary.layout(width - secondary.measuredWidth, 0, width, height)
            } else {
                secondary.layout(0, 0, secondary.measuredWidth, height)
            }
        }
        mainView?.layout(offset, 0, offset + width, height)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = offset
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = offset
            }
            MotionEvent.ACTION_MOVE -> {
                val raw = startOffset + (event.x - downX).toInt()
                moveTo(if (dragEdge == DRAG_EDGE_RIGHT) raw.coerceIn(-revealWidth, 0) else raw.coerceIn(0, revealWidth))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // On release this stub snaps the row fully open or shut at once, while the library
                // settles it with an animated slide.
                if (abs(offset) > revealWidth / 2) open() else close()
            }
        }
        return true
    }

    companion object {
        /**
         * This stub defines only the left and right edges, while the library also has top and
         * bottom edges.
         */
        const val DRAG_EDGE_LEFT = 0x1
        const val DRAG_EDGE_RIGHT = 0x1 shl 1
    }
}
