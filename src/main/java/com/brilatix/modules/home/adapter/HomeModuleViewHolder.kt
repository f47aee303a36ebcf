/*
 * Fills a home list item from a TraitEntity with an optional background and colour; black is used
 * when no colour is given. It chooses between a partner logo and a font icon under the same
 * module-name and isGecinaBuilding condition as the V1 tile. No sizes or margins are changed here,
 * only image content, visibility and fonts.
 */
package com.brilatix.modules.home.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getFontsAwesomeIcon
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.trait.TraitEntity
import android.view.View

class HomeModuleViewHolder(
    itemView: View,
    private val backgroundDrawable: Drawable? = null,
    private val iconColor: Int? = null,
    private val fontsProvider: FontsProvider,
    private val gecinaIconsProvider: GecinaIconsProvider,
    private val isGecinaBuilding: Boolean = false
) : BaseViewHolder<TraitEntity>(itemView) {

    override fun bindView(item: TraitEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.text
        // A null iconColor falls back to Color.BLACK, and the icon tint in setIcon uses the same
        // default.
        itemView.findViewById<TextView>(R.id.title).setTextColor(iconColor ?: Color.BLACK)
        // With no drawable, the image view keeps whatever background the layout gave it.
        backgroundDrawable?.let { itemView.findViewById<ImageView>(R.id.image).background = it }

        val gecinaEnabled = "pike4".equals(
            itemView.context.getString(R.string.module_name_gecina),
            ignoreCase = true
        )

        if (gecinaEnabled && isGecinaBuilding) {
            setGecinaLogoAsIcon(item)
        } else {
            setIcon(item)
        }
        // The body font goes to both the title and the description views.
        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.description)
        )
    }

    /**
     * When the provider returns a resource, the logo is set and made visible. A null utilityName
     * or a missing icon falls through to setIcon.
     */
    private fun setGecinaLogoAsIcon(item: TraitEntity) {
        item.utilityName?.let {
            val utilityLogo = gecinaIconsProvider.getIcon(it)
            if (utilityLogo != null) {
                itemView.findViewById<ImageView>(R.id.partner_logo).setImageResource(utilityLogo)
                itemView.findViewById<ImageView>(R.id.partner_logo).setVisible(true)
            } else {
                setIcon(item)
            }
        } ?: setIcon(item)
    }

    private fun setIcon(item: TraitEntity) {
        item.icon?.let {
            itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(itemView.context.getFontsAwesomeIcon(it, iconColor ?: Color.BLACK))
        } ?: itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(null)
        // The view is hidden only for a blank icon such as "" or "  ". A null icon leaves it
        // visible with no drawable, and a non-blank icon shows it again after an earlier hide.
        itemView.findViewById<ImageView>(R.id.partner_logo).setVisible(item.icon?.isNotBlank() ?: true)
    }
}
