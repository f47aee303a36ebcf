/*
 * Shows module tiles for the maintenance screen, each view holder given the primary colour and
 * fonts when it is created.
 */
package com.brilatix.modules.maintenance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.trait.TraitEntity

/** The outage screen's module tiles, drawn in the building's primary colour. */
class MaintenanceModuleAdapter(
    private val primaryColor: Int,
    private val fontsProvider: FontsProvider
) : BaseAdapter<TraitEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TraitEntity> =
        MaintenanceModuleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_module, parent, false),
            primaryColor,
            fontsProvider
        )

    /**
     * Ties a tile's id to its uuid rather than its position, so a tile keeps the same id when the
     * list is reordered.
     */
    override fun getItemId(position: Int): Long = getItem(position).uuid.hashCode().toLong()
}
