/*
 * Binds one amenity cell by setting the title text, font and color. It then either loads the
 * amenity's image or, when there is no image URL, clears the image and shows a default background.
 */
package com.brilatix.modules.amenities.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.amenities.AmenityEntity

class AmenityViewHolder(
  itemView: View,
  private val fontProvider: FontsProvider,
  private val colorsProvider: ColorsProvider
) : BaseViewHolder<AmenityEntity>(itemView) {

  override fun bindView(item: AmenityEntity) {
    itemView.findViewById<TextView>(R.id.title).text = item.name
    loadImage(item)
    fontProvider.bodyFont.applyToViews(itemView.findViewById(R.id.title))
    colorsProvider.defaultTextColor.setColorToViews(itemView.findViewById<TextView>(R.id.title))
  }

  private fun loadImage(item: AmenityEntity) {
    // The transition name includes the amenity uuid, so each cell's image has its own name for
    // view transitions.
    itemView.findViewById<ImageView>(R.id.image).transitionName =
        itemView.resources.getString(R.string.transition_amenity_image, item.uuid)
    if (item.imageUrl != null) {
      // The URL is formed by placing imageUrl into a string resource template, and the corner
      // radius is truncated to whole pixels.
      itemView.findViewById<ImageView>(R.id.image).loadImage(
          itemView.resources.getString(R.string.default_image_url_builder, item.imageUrl),
          itemView.resources.getDimension(R.dimen.image_corners_radius).toInt(),
          R.drawable.loading_image_progress_medium)
    } else {
      // Clearing the drawable keeps a recycled holder from showing the previous amenity's image.
      itemView.findViewById<ImageView>(R.id.image).setImageDrawable(null)
      itemView.findViewById<ImageView>(R.id.image).setBackgroundResource(R.drawable.bg_default_image)
    }
  }
}
