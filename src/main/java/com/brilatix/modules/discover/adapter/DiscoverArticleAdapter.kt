/*
 * Adapter for discover article tiles. Each row shows the title in bold with the default color,
 * plus a rounded image. A tap calls onArticleClick with the item and its image view. The image
 * gets a transition name derived from the article, so it can serve as a shared element.
 */
package com.brilatix.modules.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.homecontent.CategoryInfoEntity

/** Article tiles (image and title); a tap hands the article and its image, for the shared-element transition. */
class DiscoverArticleAdapter(
    private val onArticleClick: (CategoryInfoEntity, View?) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<CategoryInfoEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CategoryInfoEntity> =
        DiscoverArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_article, parent, false))

    inner class DiscoverArticleViewHolder(itemView: View) : BaseViewHolder<CategoryInfoEntity>(itemView) {

        override fun bindView(item: CategoryInfoEntity) {
            val image = itemView.findViewById<ImageView>(R.id.image)
            val title = itemView.findViewById<TextView>(R.id.title)
            title.text = item.title
            fontsProvider.getBodyBoldFont().applyToViews(title)
            colorsProvider.getDefaultTextColor().setColorToViews(title)
            // The name comes from the uuid's hash code as text, so an article's image keeps the
            // same name across binds. A null uuid passes null to getString.
            image.transitionName = itemView.context.getString(R.string.transition_article_image, item.uuid?.hashCode()?.toString())
            // A null imageUrl passes null instead of a built url. Corners are rounded by the
            // image_corners_radius dimension.
            image.loadImage(
                item.imageUrl?.let { itemView.context.getString(R.string.default_image_url_builder, it) },
                itemView.resources.getDimensionPixelSize(R.dimen.image_corners_radius),
                R.drawable.bg_default_image
            )
            itemView.setOnClickListener { onArticleClick(item, image) }
        }
    }
}
