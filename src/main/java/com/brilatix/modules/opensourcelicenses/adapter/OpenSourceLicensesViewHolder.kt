/*
 * Shows one open-source license entry in a list row. The row's name TextView gets a formatted
 * title built from the entry's project and version. That same view then gets the body font and the
 * default text color from the injected providers.
 */
package com.brilatix.modules.opensourcelicenses.adapter

import android.view.View
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity

class OpenSourceLicensesViewHolder(
    itemView: View,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<OpenSourceLicenseEntity>(itemView) {

    override fun bindView(item: OpenSourceLicenseEntity) {
        // The string resource takes project first and version second as format arguments, so its
        // placeholders must follow that order.
        itemView.findViewById<TextView>(R.id.name).text = itemView.context.getString(R.string.open_source_item_title, item.project, item.version)

        fontsProvider.getBodyFont()
            .applyToViews(
                itemView.findViewById<TextView>(R.id.name)
            )

        colorsProvider.getDefaultTextColor()
            .setColorToViews(
                itemView.findViewById<TextView>(R.id.name)
            )
    }
}
