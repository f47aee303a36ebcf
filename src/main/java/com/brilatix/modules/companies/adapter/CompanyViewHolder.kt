/*
 * Fills a company row with the name and first address line, styled with their fonts and the
 * default text color, and then with the logo.
 */
package com.brilatix.modules.companies.adapter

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
import com.brilatix.entities.company.CompanyEntity

/** A company row: its logo, name and address. */
class CompanyViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<CompanyEntity>(itemView) {

    override fun bindView(item: CompanyEntity) {
        val name = itemView.findViewById<TextView>(R.id.name)
        val address = itemView.findViewById<TextView>(R.id.address)
        name.text = item.name
        address.text = item.address1
        fontsProvider.bodyBoldFont.applyToViews(name)
        fontsProvider.bodyFont.applyToViews(address)
        colorsProvider.defaultTextColor.setColorToViews(name, address)
        val logo = itemView.findViewById<ImageView>(R.id.logo)
        // Both branches set the image, so a recycled row never keeps a previous company's logo. A
        // null or empty url shows the default drawable without loading anything.
        if (item.logoUrl.isNullOrEmpty()) {
            logo.setImageResource(R.drawable.bg_default_image)
        } else {
            // The full url is built from the string resource default_image_url_builder with
            // logoUrl as its argument. The loading drawable shows until the image arrives.
            logo.loadImage(
                itemView.resources.getString(R.string.default_image_url_builder, item.logoUrl),
                placeholder = R.drawable.loading_image_progress_medium
            )
        }
    }
}
