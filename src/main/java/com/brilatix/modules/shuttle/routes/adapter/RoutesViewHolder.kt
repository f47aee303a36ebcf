/*
 * Binds one RouteEntity to a routes-list row. All rows built with the same arguments share the
 * icon background colour and the localized strings map. The service_info label is shown only for
 * routes whose status equals STATUS_ACTIVE. Fonts and text colours are applied again on every
 * bind.
 */
package com.brilatix.modules.shuttle.routes.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.shuttle.RouteEntity

/**
 * localizedStrings may be null, or may lack the key, and either case leaves the service_info text
 * null.
 */
class RoutesViewHolder(
    itemView: View,
    private val primaryColor: Int,
    private val localizedStrings: Map<String, String?>?,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseViewHolder<RouteEntity>(itemView) {

    companion object {
        /**
         * This is the only status value that shows the active-service label; any other value hides
         * it.
         */
        private const val STATUS_ACTIVE = 1
    }

    override fun bindView(item: RouteEntity) {
        itemView.findViewById<TextView>(R.id.title).text = item.name
        itemView.findViewById<TextView>(R.id.description).text = item.description
        itemView.findViewById<ImageView>(R.id.route_icon_background).setBackgroundColor(primaryColor)
        // Visibility and text are set on every bind, so a recycled row never keeps the previous
        // route's state.
        itemView.findViewById<TextView>(R.id.service_info).setVisible(item.status == STATUS_ACTIVE)
        itemView.findViewById<TextView>(R.id.service_info).text = localizedStrings?.get("shuttle_screen_shuttle_active")
        // service_info gets the body font here but is left out of the default text colour below.
        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.description),
            itemView.findViewById<TextView>(R.id.service_info)
        )

        colorsProvider.defaultTextColor.setColorToViews(
            itemView.findViewById<TextView>(R.id.title),
            itemView.findViewById<TextView>(R.id.description)
        )
    }
}
