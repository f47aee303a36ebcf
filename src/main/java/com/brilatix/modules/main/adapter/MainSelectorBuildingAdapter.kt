/*
 * Lists the buildings in the drawer and marks the one whose uuid equals the stored default.
 * setDefaultBuilding stores the uuid and rebinds every row; each bind marks or unmarks its row and
 * sets a listener that hands that building to the callback.
 */
package com.brilatix.modules.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider

/** The drawer's building list; the default building is shown selected and a tap picks another. */
class MainSelectorBuildingAdapter(
    private val fontsProvider: FontsProvider,
    private val onBuildingClick: (BuildingEntity) -> Unit
) : BaseAdapter<BuildingEntity>() {

    private var defaultBuildingUuid: String? = null

    fun setDefaultBuilding(buildingUuid: String?) {
        defaultBuildingUuid = buildingUuid
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BuildingEntity> =
        MainSelectorBuildingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_main_selector_building, parent, false),
            fontsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<BuildingEntity>, position: Int) {
        val building = getItem(position)
        // The cast after this holds because onCreateViewHolder makes only
        // MainSelectorBuildingViewHolder.
        super.onBindViewHolder(holder, position)
        (holder as MainSelectorBuildingViewHolder).selectBuilding(building.uuid == defaultBuildingUuid)
        // Set on each bind, so a recycled row reports its current building.
        holder.itemView.setOnClickListener { onBuildingClick(building) }
    }
}
