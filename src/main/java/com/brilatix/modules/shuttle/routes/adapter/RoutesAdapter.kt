/*
 * Builds the rows of the routes list. Each row is inflated from item_route and handed to
 * RoutesViewHolder together with the primary colour, the localized texts and both style providers.
 * A tap on a row passes that row's route to the callback.
 */
package com.brilatix.modules.shuttle.routes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.shuttle.RouteEntity

class RoutesAdapter(
    private val primaryColor: Int,
    private val localizedStrings: Map<String, String?>?,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onRouteClick: (RouteEntity) -> Unit
) : BaseAdapter<RouteEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RouteEntity> = RoutesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_route, parent, false),
        primaryColor,
        localizedStrings,
        fontsProvider,
        colorsProvider
    )

    override fun onBindViewHolder(holder: BaseViewHolder<RouteEntity>, position: Int) {
        // The base class binds the row's content first. The click listener is then set again on
        // every bind, so a reused row reports the item it now shows rather than the one it showed
        // before.
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.itemView.setOnClickListener { onRouteClick(item) }
    }
}
