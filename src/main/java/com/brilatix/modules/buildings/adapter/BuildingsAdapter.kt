/*
 * Lists the buildings and keeps the default uuid inside the adapter, where it is set from outside.
 * Every bind compares the row's uuid with that default, tells the holder whether to mark the row,
 * and attaches a fresh click listener.
 */
package com.brilatix.modules.buildings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider

/** The buildings, the default one checked; a click on another hands its uuid and name on. */
class BuildingsAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onBuildingClick: (String, String) -> Unit
) : BaseAdapter<BuildingEntity>() {

    private var defaultBuildingUuid: String? = null

    fun setDefaultBuilding(buildingUuid: String?) {
        defaultBuildingUuid = buildingUuid
        // Every row is rebound, because both the old and the new default rows change their mark.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BuildingEntity> =
        BuildingsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_building, parent, false),
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<BuildingEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        val isDefault = item.uuid == defaultBuildingUuid
        (holder as BuildingsViewHolder).setDefaultBuilding(isDefault)
        holder.itemView.setOnClickListener {
            val uuid = item.uuid
            // A tap on a building without a uuid is ignored, and a missing name is sent as an
            // empty string. isDefault is captured at bind time, which stays correct because
            // setDefaultBuilding rebinds every row.
            if (!isDefault && uuid != null) onBuildingClick(uuid, item.name.orEmpty())
        }
    }
}
