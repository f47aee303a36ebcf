package com.brilatix.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.brilatix.core.R

/**
 * This class is used in the same way as AppCompatTextView.
 * The reason to have a custom one is to remove the default padding
 * that comes with a TextView.
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setPadding(0, 0, 0, 0)
        // Drops the extra ascent and descent space the font would add above and below the text.
        includeFontPadding = false
    }

    /**
     * Calculates the vertical offset that moves the content up by half of the extra
     * height a single-line TextView of the same text size measures beyond the text size.
     */
    private fun getAdditionalPadding(): Float {
        // For example, a textSize of 40px that measures 47px high gives a spacing of 7 and an
        // offset of -3.5px. When the measured height is not larger, there is no shift.
        val textHeight = textSize
        val textViewForCalculation = TextView(context)
        textViewForCalculation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight)
        textViewForCalculation.setLines(resources.getInteger(R.integer.single_line))
        // Zero specs are UNSPECIFIED, so the result is the natural height.
        textViewForCalculation.measure(0, 0)
        val spacing = textViewForCalculation.measuredHeight - textHeight
        return if (spacing > 0) -spacing / 2 else 0f
    }

    override fun onDraw(canvas: Canvas?) {
        // Translating before super shifts all drawn content up.
        canvas?.translate(0f, getAdditionalPadding())
        super.onDraw(canvas)
    }
}
