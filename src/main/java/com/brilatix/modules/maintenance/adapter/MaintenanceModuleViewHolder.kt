/*
 * Binds one trait into a maintenance module tile. The card behind the icon is painted with the
 * primary color passed to the constructor, and the trait text becomes the title. The trait's icon
 * is drawn in white as a font-icon drawable, and the title gets the body font.
 */
package com.brilatix.modules.maintenance.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getFontsAwesomeIcon
import com.brilatix.entities.trait.TraitEntity

class MaintenanceModuleViewHolder(
  itemView: View,
  private val primaryColor: Int,
  private val fontsProvider: FontsProvider,
) : BaseViewHolder<TraitEntity>(itemView) {

  override fun bindView(item: TraitEntity) {
    imageView.setBackgroundColor(primaryColor)
    title.text = item.text
    // A trait without an icon clears the drawable, so a recycled holder never shows the icon of
    // the item it held before.
    item.icon?.let {
      val drawable = itemView.context.getFontsAwesomeIcon(it, Color.WHITE)
      icon.setImageDrawable(drawable)
    } ?: icon.setImageDrawable(null)
    fontsProvider.getBodyFont().applyToViews(title)
  }

  private val title: TextView
    get() = itemView.findViewById(R.id.title)

  private val icon: ImageView
    get() = itemView.findViewById(R.id.partner_logo)

  private val imageView: MaterialCardView
    get() = itemView.findViewById(R.id.image)
}
