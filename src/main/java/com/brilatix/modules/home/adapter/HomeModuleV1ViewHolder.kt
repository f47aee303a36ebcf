/*
 * Fills a fixed-size home tile from a TraitEntity: title text and colour, card background, an icon
 * or partner logo, and the body font. bindView picks the path. When the module-name string matches
 * a fixed literal and isGecinaBuilding is set, it tries a logo from GecinaIconsProvider. Otherwise
 * it shows a font icon. The private helpers change the ConstraintLayout params of the logo, the
 * title and the parent layout and then request a layout pass. Tile size is set again on every
 * bind.
 */
package com.brilatix.modules.home.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.core.utils.extensions.applyTypeface
import com.brilatix.core.utils.extensions.getFontsAwesomeIcon
import com.brilatix.entities.trait.TraitEntity
import android.view.View

/**
 * iconColor tints both the title text and the font icon, and the same backgroundDrawable instance
 * is set on the card of every tile this holder binds.
 */
class HomeModuleV1ViewHolder(
    itemView: View,
    private val backgroundDrawable: Drawable,
    private val iconColor: Int,
    private val fontsProvider: FontsProvider,
    private val gecinaIconsProvider: GecinaIconsProvider,
    private val isGecinaBuilding: Boolean = false
) : BaseViewHolder<TraitEntity>(itemView) {

    override fun bindView(item: TraitEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.text
        itemView.findViewById<TextView>(R.id.title).setTextColor(iconColor)
        itemView.findViewById<MaterialCardView>(R.id.image).background = backgroundDrawable

        // The string resource is read on every bind and compared without case, so the tile only
        // changes when the resource value matches the literal.
        val gecinaEnabled = "pike4".equals(
            itemView.context.getString(R.string.module_name_gecina),
            ignoreCase = true
        )

        // Both conditions must hold. Otherwise the tile gets the default icon and the v1 tile
        // dimensions, and the title margin is left as it is.
        if (gecinaEnabled && isGecinaBuilding) {
            setGecinaLogoAsIcon(item)
        } else {
            setIcon(item)
            setParentSize(
                R.dimen.module_tile_height_v1,
                R.dimen.module_tile_width_v1
            )
        }
        // bodyFont may be null, and then the title keeps the typeface from its layout.
        fontsProvider.bodyFont?.let {
            itemView.findViewById<TextView>(R.id.title).applyTypeface(it)
        }
    }

    /**
     * Falls back to setIcon when utilityName is null or the provider has no icon for it. For
     * example, a null utilityName gives the font icon at logo_size_v1 with the default Gecina
     * title margin.
     */
    private fun setGecinaLogoAsIcon(item: TraitEntity) {
        var gecinaLogoLoaded = false
        item.utilityName?.let {
            val utilityLogo = gecinaIconsProvider.getIcon(it)
            if (utilityLogo != null) {
                setIconSize(R.dimen.logo_size_gecina)
                itemView.findViewById<ImageView>(R.id.partner_logo).setImageResource(utilityLogo)
                gecinaLogoLoaded = true
            } else {
                setIcon(item)
            }
        } ?: setIcon(item)

        // The title margin follows the outcome: a loaded logo gets module_text_margin_v1 and the
        // fallback icon gets the default Gecina margin. Either way the tile gets the Gecina
        // dimensions.
        if (gecinaLogoLoaded) {
            setTitleMargin(R.dimen.module_text_margin_v1)
        } else setTitleMargin(R.dimen.module_text_margin_default_gecina_v1)
        setParentSize(R.dimen.module_tile_height_gecina_v1, R.dimen.module_tile_width_gecina_v1)
    }

    /**
     * The size is reset first so that a reused view does not keep the logo size. A null icon
     * clears the drawable so the previous item's image is not shown.
     */
    private fun setIcon(item: TraitEntity) {
        setIconSize(R.dimen.logo_size_v1)
        item.icon?.let {
            itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(itemView.context.getFontsAwesomeIcon(it, iconColor))
        } ?: itemView.findViewById<ImageView>(R.id.partner_logo).setImageDrawable(null)
    }

    private fun setIconSize(@DimenRes dimensionRes: Int) {
        // Width and height come from one dimension, so the logo is square. getDimension returns
        // pixels as a float, and toInt drops the fraction.
        val params = itemView.findViewById<ImageView>(R.id.partner_logo).layoutParams as ConstraintLayout.LayoutParams
        params.width = itemView.resources.getDimension(dimensionRes).toInt()
        params.height = itemView.resources.getDimension(dimensionRes).toInt()
        itemView.findViewById<ImageView>(R.id.partner_logo).layoutParams = params
        itemView.findViewById<ImageView>(R.id.partner_logo).requestLayout()
    }

    private fun setTitleMargin(@DimenRes dimensionRes: Int) {
        val params = itemView.findViewById<TextView>(R.id.title).layoutParams as ConstraintLayout.LayoutParams
        // Only the top margin changes, and it is converted to whole pixels the same way.
        params.topMargin = itemView.resources.getDimension(dimensionRes).toInt()
        itemView.findViewById<TextView>(R.id.title).layoutParams = params
        itemView.findViewById<TextView>(R.id.title).requestLayout()
    }

    /**
     * The first argument sets the height and the second sets the width.
     */
    private fun setParentSize(@DimenRes parentHeightRes: Int, @DimenRes parentWeightRes: Int) {
        val params = itemView.findViewById<ConstraintLayout>(R.id.parent_layout).layoutParams
        params.width = itemView.resources.getDimension(parentWeightRes).toInt()
        params.height = itemView.resources.getDimension(parentHeightRes).toInt()
        itemView.findViewById<ConstraintLayout>(R.id.parent_layout).layoutParams = params
        itemView.findViewById<ConstraintLayout>(R.id.parent_layout).requestLayout()
    }
}
