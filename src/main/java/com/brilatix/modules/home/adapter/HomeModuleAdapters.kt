/*
 * Provides two adapters for the home screen's module tiles, one per tile layout, and both work the
 * same way. Each inflates its tile and hands the holder the background, icon color, font provider,
 * Gecina icon provider and building flag. It then sets a click listener that passes the bound
 * TraitEntity to the caller. Both derive item ids from the module's uuid. The old-layout adapter
 * requires a non-null background and icon color, while the new one accepts nulls.
 */
package com.brilatix.modules.home.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.entities.trait.TraitEntity

/** The home screen's module tiles (new layout). */
class HomeModuleAdapter(
    private val onModuleClick: (TraitEntity) -> Unit,
    private val backgroundDrawable: Drawable?,
    private val iconColor: Int?,
    private val fontsProvider: FontsProvider,
    private val gecinaIconsProvider: GecinaIconsProvider,
    private val isGecinaBuilding: Boolean
) : BaseAdapter<TraitEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TraitEntity> =
        HomeModuleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_module, parent, false),
            backgroundDrawable, iconColor, fontsProvider, gecinaIconsProvider, isGecinaBuilding
        )

    override fun onBindViewHolder(holder: BaseViewHolder<TraitEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val module = getItem(position)
        // Set on every bind, so a recycled tile reports the module now at its position.
        holder.itemView.setOnClickListener { onModuleClick(module) }
    }

    /**
     * The id is the uuid's hash widened to Long, so a module keeps its id across list updates; two
     * uuids with equal hashes share an id.
     */
    override fun getItemId(position: Int): Long = getItem(position).uuid.hashCode().toLong()
}

/** The home screen's module tiles (old layout), ending in the "see list" tile. */
class HomeModuleV1Adapter(
    private val onModuleClick: (TraitEntity) -> Unit,
    private val backgroundDrawable: Drawable,
    private val iconColor: Int,
    private val fontsProvider: FontsProvider,
    private val gecinaIconsProvider: GecinaIconsProvider,
    private val isGecinaBuilding: Boolean
) : BaseAdapter<TraitEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TraitEntity> =
        HomeModuleV1ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_module_v1, parent, false),
            backgroundDrawable, iconColor, fontsProvider, gecinaIconsProvider, isGecinaBuilding
        )

    override fun onBindViewHolder(holder: BaseViewHolder<TraitEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val module = getItem(position)
        // Same rebinding rule as the new-layout adapter.
        holder.itemView.setOnClickListener { onModuleClick(module) }
    }

    override fun getItemId(position: Int): Long = getItem(position).uuid.hashCode().toLong()
}

/** No tiles: what the module list shows while another building loads. */
fun getEmptyTraitsList(): List<TraitEntity> = emptyList()
