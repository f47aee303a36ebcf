/*
 * Turns each CompanyEntity into an item_vendor row. onCreateViewHolder inflates the row, and
 * VendorViewHolder fills the name, tagline and logo, styles them with the injected font and colour
 * providers and sends a row tap to the adapter's callback.
 */
package com.brilatix.orderahead.modules.pickup.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.company.CompanyEntity

/** The vendors of an order-ahead tab; a tap hands the vendor to [onVendorClick]. */
class VendorsAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onVendorClick: (CompanyEntity) -> Unit
) : BaseAdapter<CompanyEntity>() {

    /**
     * The row is inflated against the parent for its layout params but not attached, because the
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CompanyEntity> =
        VendorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vendor, parent, false))

    private inner class VendorViewHolder(view: View) : BaseViewHolder<CompanyEntity>(view) {
        override fun bindView(item: CompanyEntity) {
            itemView.findViewById<TextView>(R.id.title).text = item.name
            itemView.findViewById<TextView>(R.id.tagline).text = item.tagline
            val logo = itemView.findViewById<ImageView>(R.id.logo)
            // The logo is hidden for a null or blank URL and loaded only otherwise. Its visibility
            // is set on every bind, so a reused row does not carry over the previous vendor's
            // state.
            logo.setVisible(!item.logoUrl.isNullOrBlank())
            item.logoUrl?.takeIf { it.isNotBlank() }?.let {
                // The logo URL is passed through the default_image_url_builder string to form the
                // address that gets loaded.
                logo.loadImage(itemView.context.getString(R.string.default_image_url_builder, it), placeholder = R.drawable.loading_image_progress_medium)
            }
            fontsProvider.headerFont.applyToViews(itemView.findViewById(R.id.title))
            fontsProvider.bodyFont.applyToViews(itemView.findViewById(R.id.tagline))
            colorsProvider.defaultTextColor.setColorToViews(itemView.findViewById(R.id.title))
            // Set on each bind because holders are reused; the lambda captures the item of this
            // bind.
            itemView.setOnClickListener { onVendorClick(item) }
        }
    }
}
