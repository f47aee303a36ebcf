/*
 * Draws one calendar day cell: bindView sets the rounded background pair, the weekday label (or
 * the localized "Today" text) and the two-digit day number, and selectDate switches the selected
 * state and the text colour. The background is white when selected and primaryColor otherwise,
 * while selectDate gives the text the opposite colour. bindView never sets selection, so the
 * caller must call selectDate after each bind.
 */
package com.brilatix.modules.officecapacitynative.adapter

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.utils.extensions.getCornerDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CalendarDateViewHolder(
    itemView: View,
    private val primaryColor: Int,
    private val todayDate: Date,
    private val localizedStrings: Map<String, String?>?,
    private val fontsProvider: FontsProvider
) : BaseViewHolder<Date>(itemView) {

    override fun bindView(item: Date) {
        // A new StateListDrawable is built on each bind: the selected state gets a white rounded
        // shape and the unselected state a primaryColor one. The negated attribute matches only
        // when state_selected is absent.
        itemView.findViewById<LinearLayout>(R.id.calendar_day_root).background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                itemView.context.getCornerDrawable(
                    R.dimen.default_corners_radius,
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
            )
            addState(
                intArrayOf(-android.R.attr.state_selected),
                itemView.context.getCornerDrawable(R.dimen.default_corners_radius, primaryColor)
            )
        }

        // Date equality compares exact milliseconds, so only a Date at the same instant as
        // todayDate gets the label. A missing "Today" string leaves the text null.
        itemView.findViewById<TextView>(R.id.calendar_day_week_name).text = if (item == todayDate) {
            localizedStrings?.get("Today")
        } else {
            SimpleDateFormat("EEE", Locale.getDefault()).format(item)
        }
        itemView.findViewById<TextView>(R.id.calendar_day_num).text =
            SimpleDateFormat("dd", Locale.getDefault()).format(item)

        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById(R.id.calendar_day_week_name),
            itemView.findViewById(R.id.calendar_day_num),
        )
    }

    /**
     * Text colour is the inverse of the background: primaryColor text on the white selected shape,
     * and white text on the primaryColor unselected shape.
     */
    fun selectDate(isSelected: Boolean) {
        itemView.isSelected = isSelected
        val color = if (itemView.isSelected) {
            primaryColor
        } else {
            ContextCompat.getColor(itemView.context, UNSELECTED_COLOR)
        }
        itemView.findViewById<TextView>(R.id.calendar_day_week_name).setTextColor(color)
        itemView.findViewById<TextView>(R.id.calendar_day_num).setTextColor(color)
    }

    private companion object {
        const val UNSELECTED_COLOR = R.color.white
    }
}
