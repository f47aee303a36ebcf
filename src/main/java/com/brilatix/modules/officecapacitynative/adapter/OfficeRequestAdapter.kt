package com.brilatix.modules.officecapacitynative.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import java.util.Date

internal class OfficeRequestAdapter(
    private val onItemClick: (OfficeRequestEntity) -> Unit,
    private val onTermsClick: () -> Unit,
    private val priorities: List<OfficePriorityEntity>,
    private val approvalStatuses: List<OfficePriorityEntity>,
    private val localizedStrings: Map<String, String?>?,
    private val date: Date,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : BaseAdapter<OfficeRequestEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OfficeRequestEntity> =
        OfficeRequestViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_office_request, parent, false),
            onTermsClick,
            priorities,
            approvalStatuses,
            localizedStrings,
            date,
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<OfficeRequestEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
