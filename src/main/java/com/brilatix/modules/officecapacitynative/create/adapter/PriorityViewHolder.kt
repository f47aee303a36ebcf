/*
 * Binds an office priority into a list row that shows its name and description beside a radio
 * button. The button is tinted with the inactive menu color when unchecked and with primaryColor
 * when checked. bindView never touches the checked state, so the caller sets it through
 * selectPriority after each bind, or a recycled row keeps its old selection.
 */
package com.brilatix.modules.officecapacitynative.create.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.officecapacity.OfficePriorityEntity

class PriorityViewHolder(
    itemView: View,
    @ColorInt private val primaryColor: Int,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<OfficePriorityEntity>(itemView) {

    override fun bindView(item: OfficePriorityEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.name
        itemView.findViewById<TextView>(R.id.description).text = item.description

        // The first state set matches unchecked, the second checked, and each maps to the color at
        // the same index.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                itemView.context.getColor(R.color.bottom_nav_menu_inactive),
                primaryColor
            )
        )
        itemView.findViewById<RadioButton>(R.id.radio_button).buttonTintList = colorStateList

        fontsProvider.getBodyFont().applyToViews(itemView.findViewById(R.id.title), itemView.findViewById(R.id.description))
        // Only the title gets the default text color, so the description keeps the color from its
        // layout.
        colorsProvider.getDefaultTextColor().setColorToViews(itemView.findViewById(R.id.title))
    }

    /**
     * Sets only the radio button's checked state and leaves the texts and tint from bindView as
     * they are.
     */
    fun selectPriority(isSelected: Boolean) {
        itemView.findViewById<RadioButton>(R.id.radio_button).isChecked = isSelected
    }
}
