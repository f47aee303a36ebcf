/*
 * Binds one menu item row: the title, description and price text and an optional image, plus the
 * body font and default text color on the three text views. Each of these values is set again on
 * every bind, so a recycled row does not keep the previous item's text or image.
 */
package com.brilatix.orderahead.modules.menu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.utils.extensions.toDollars

internal class MenuItemViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<MenuItemEntity>(itemView) {

    /**
     * A null displayInfo sets the title and description to null, clearing the row's previous text.
     */
    override fun bindView(item: MenuItemEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.displayInfo?.title
        itemView.findViewById<TextView>(R.id.description).text = item.displayInfo?.description1
        loadImage(item)
        itemView.findViewById<TextView>(R.id.price).text = item.price?.toDollars(itemView.context)

        // Font and color are reapplied on every bind rather than once when the holder is created.
        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById(R.id.title),
            itemView.findViewById(R.id.description),
            itemView.findViewById(R.id.price)
        )
        colorsProvider.defaultTextColor.setColorToViews(
            itemView.findViewById(R.id.title),
            itemView.findViewById(R.id.description),
            itemView.findViewById(R.id.price)
        )
    }

    private fun loadImage(item: MenuItemEntity) {
        // The image view is hidden first and only shown again when image2 is present, so a
        // recycled row does not keep its previous image.
        itemView.findViewById<ImageView>(R.id.image).setVisible(false)
        // The corner radius dimension is truncated to an Int before being passed to loadImage
        // along with the loading placeholder drawable.
        item.displayInfo?.image2?.let {
            itemView.findViewById<ImageView>(R.id.image).setVisible(true)
            itemView.findViewById<ImageView>(R.id.image).loadImage(
                url = it,
                cornerRadius = itemView.resources.getDimension(R.dimen.image_corners_radius).toInt(),
                placeholder = R.drawable.loading_image_progress_medium
            )
        }
    }
}
