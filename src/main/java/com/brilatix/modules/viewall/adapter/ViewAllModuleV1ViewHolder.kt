/*
 * Binds one TraitEntity to a list row by setting the title text, the partner_logo icon and the
 * title font and color. Gecina styling applies only when the module_name_gecina string equals
 * "pike4", ignoring case, and the constructor flag is true. In that case an icon looked up by
 * utilityName is tried first, and the title and icons turn navy. Every other path goes through
 * setIcon, which draws item.icon as a font icon.
 */
package com.brilatix.modules.viewall.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getFontsAwesomeIcon
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.trait.TraitEntity

/**
 * isGecinaBuilding defaults to false, so Gecina styling stays off unless the creator passes true.
 */
class ViewAllModuleV1ViewHolder(itemView: View,
                                private val fontsProvider: FontsProvider,
                                private val colorsProvider: ColorsProvider,
                                private val gecinaIconsProvider: GecinaIconsProvider,
                                private val isGecinaBuilding: Boolean = false) :
    BaseViewHolder<TraitEntity>(itemView) {

    override fun bindView(item: TraitEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.text
        //For Gecina
        if (itemView.context.getString(R.string.module_name_gecina).equals("pike4", true) && isGecinaBuilding) {
            // If utilityName is null or getIcon returns null, the elvis falls back to setIcon with
            // a true check, so the font icon is tinted navy instead.
            item.utilityName?.let { utilityName ->
                gecinaIconsProvider.getIcon(utilityName)?.let { iconId ->
                    itemView.findViewById<ImageView>(R.id.partner_logo).setImageResource(iconId)
                    // The tint matches the navy title color set below, so the icon and the title
                    // stay the same color.
                    itemView.findViewById<ImageView>(R.id.partner_logo).setColorFilter(itemView.context.getColor(R.color.gecina_navy_background))
                } ?: setIcon(item, itemView.context.getString(R.string.module_name_gecina).equals("pike4", true) && isGecinaBuilding)
            } ?: setIcon(item, itemView.context.getString(R.string.module_name_gecina).equals("pike4", true) && isGecinaBuilding)
        } else { setIcon(item, itemView.context.getString(R.string.module_name_gecina).equals("pike4", true) && isGecinaBuilding) }

        fontsProvider.bodyFont.applyToViews(itemView.findViewById(R.id.title))
        // Both branches set a color, so a recycled row never keeps the title color of an earlier
        // bind.
        if (itemView.context.getString(R.string.module_name_gecina).equals("pike4", true) && isGecinaBuilding) {
            itemView.findViewById<TextView>(R.id.title).setTextColor(itemView.context.getColor(R.color.gecina_navy_background))
        } else {
            colorsProvider.defaultTextColor.setColorToViews(itemView.findViewById(R.id.title))
        }
    }

    /**
     * The parameter shadows the constructor flag. Callers pass the combined string-and-flag check,
     * not the raw flag. A null icon clears partner_logo, so a recycled view does not keep the
     * previous row's image.
     */
    private fun setIcon(item: TraitEntity, isGecinaBuilding: Boolean) {
        val icon = item.icon
        if (icon != null) {
            // Font icons are navy for Gecina rows and plain black for all others.
            val color = if (isGecinaBuilding) itemView.context.getColor(R.color.gecina_navy_background) else Color.BLACK
            val drawable = itemView.context.getFontsAwesomeIcon(icon, color)
            itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(drawable)
        } else {
            itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(null)
        }
    }
}
