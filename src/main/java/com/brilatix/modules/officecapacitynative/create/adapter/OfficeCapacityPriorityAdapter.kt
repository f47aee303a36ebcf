package com.brilatix.modules.officecapacitynative.create.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment

/** The priorities as radio rows; a tap selects one and reports it. */
class OfficeCapacityPriorityAdapter(
    private val fragment: OfficeCapacityCreateFragment,
    private val onPrioritySelected: (OfficePriorityEntity) -> Unit
) : BaseAdapter<OfficePriorityEntity>() {

    var selectedPriority: OfficePriorityEntity? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OfficePriorityEntity> =
        PriorityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_office_priority, parent, false),
            fragment.primaryColor,
            fragment.fontsProvider,
            fragment.colorsProvider
        )

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BaseViewHolder<OfficePriorityEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        (holder as PriorityViewHolder).selectPriority(item == selectedPriority)
        holder.itemView.setOnClickListener {
            selectedPriority = item
            notifyDataSetChanged()
            onPrioritySelected(item)
        }
    }
}
