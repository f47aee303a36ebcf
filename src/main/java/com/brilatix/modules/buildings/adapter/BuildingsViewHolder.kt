/*
 * Binds a BuildingEntity into a list row. The name is shown in the bold body font and the default
 * text color. The address is built from the street number and route, in the regular body font.
 * Fonts and colors are reapplied on every bind, so a recycled row never keeps styling from an
 * earlier item. The default-building check icon is toggled separately through setDefaultBuilding.
 */
package com.brilatix.modules.buildings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible

class BuildingsViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<BuildingEntity>(itemView) {

    override fun bindView(item: BuildingEntity) {
        val buildingName = item.name
        // The parts are joined with one space, so streetNumber "12" and route "Main St" give "12
        // Main St".
        val buildingAddress = item.streetNumber + " " + item.route
        itemView.findViewById<TextView>(R.id.name).text = buildingName
        itemView.findViewById<TextView>(R.id.address).text = buildingAddress
        fontsProvider.getBodyBoldFont().applyToViews(itemView.findViewById<TextView>(R.id.name))
        fontsProvider.getBodyRegularFont().applyToViews(itemView.findViewById<TextView>(R.id.address))
        colorsProvider.getDefaultTextColor().setColorToViews(itemView.findViewById<TextView>(R.id.name))
    }

    /**
     * Only shows or hides the check icon; the caller decides which row holds the default building.
     */
    fun setDefaultBuilding(isDefault: Boolean) {
        itemView.findViewById<ImageView>(R.id.check_icon).setVisible(isDefault)
    }
}
