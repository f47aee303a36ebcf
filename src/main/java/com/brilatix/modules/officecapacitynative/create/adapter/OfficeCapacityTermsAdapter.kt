package com.brilatix.modules.officecapacitynative.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.modules.officecapacitynative.create.view.OfficeCapacityCreateFragment

/** The terms as checkbox rows; a tap toggles one and reports whether every required term is agreed to. */
class OfficeCapacityTermsAdapter(
    private val fragment: OfficeCapacityCreateFragment,
    private val onConfirmedChanged: (Boolean) -> Unit
) : BaseAdapter<OfficeAgreementEntity>() {

    private val checkedTerms = mutableSetOf<OfficeAgreementEntity>()

    /** The uuids of the agreed terms. */
    val selectedUuid: List<String>
        get() = currentList.filter { it in checkedTerms }.mapNotNull { it.uuid }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OfficeAgreementEntity> =
        TermsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_office_terms, parent, false),
            fragment.localizedStrings,
            { url -> fragment.presenter.handleUrlClick(url, fragment.localizedStrings?.get(KEY_TERMS)) },
            fragment.primaryColor,
            fragment.fontsProvider,
            fragment.colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<OfficeAgreementEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        (holder as TermsViewHolder).selectPriority(item in checkedTerms)
        holder.itemView.setOnClickListener {
            if (!checkedTerms.remove(item)) checkedTerms.add(item)
            notifyItemChanged(holder.bindingAdapterPosition)
            onConfirmedChanged(currentList.filter { it.isRequired == true }.all { it in checkedTerms })
        }
    }

    private companion object {
        const val KEY_TERMS = "Office_Requests_Terms"
    }
}
