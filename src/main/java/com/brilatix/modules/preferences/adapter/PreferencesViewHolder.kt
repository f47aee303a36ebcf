/*
 * Fills one preference row: the title, description and switch state come from the entity, then the
 * body font and default text color from the injected providers are applied to both text views.
 */
package com.brilatix.modules.preferences.adapter

import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.preferences.PreferencesEntity

class PreferencesViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<PreferencesEntity>(itemView) {
    /**
     * The views are looked up by id on every bind, and styling is applied again each time, so a
     * recycled row is fully reset.
     */
    override fun bindView(item: PreferencesEntity) {
        with(itemView) {
            findViewById<TextView>(R.id.title).text = item.title
            findViewById<TextView>(R.id.text).text = item.description
            // A null isEnabled shows the switch as off.
            findViewById<Switch>(R.id.selector).isChecked = item.isEnabled ?: false
        }

        val font = fontsProvider.getBodyRegularFont()
        font.applyToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.text)
        )

        val color = colorsProvider.getDefaultTextColor()
        color.setColorToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.text)
        )
    }
}
