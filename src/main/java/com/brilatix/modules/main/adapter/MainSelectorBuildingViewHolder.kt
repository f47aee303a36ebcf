/*
 * Renders one building as a selectable row. bindView puts the building name in the row's text view
 * using the regular body font. selectBuilding marks the whole row as selected and sets the name to
 * full alpha, or dims it to 0.6 when the row is not selected.
 */
package com.brilatix.modules.main.adapter

import android.view.View
import android.widget.TextView
import com.brilatix.R
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews

class MainSelectorBuildingViewHolder(
  itemView: View,
  private val fontsProvider: FontsProvider,
) : BaseViewHolder<BuildingEntity>(itemView) {

  override fun bindView(item: BuildingEntity) {
    buildingName.text = item.name
    fontsProvider.getBodyRegularFont().applyToViews(buildingName)
  }

  fun selectBuilding(isSelected: Boolean) {
    itemView.isSelected = isSelected
    buildingName.alpha = if (isSelected) SELECTED_TEXT_ALPHA else TEXT_ALPHA
  }

  /**
   * This property looks the view up again on every access instead of caching it.
   */
  private val buildingName: TextView
    get() = itemView.findViewById(R.id.building_name)

  companion object {
    private const val SELECTED_TEXT_ALPHA = 1.0f
    private const val TEXT_ALPHA = 0.6f
  }
}
