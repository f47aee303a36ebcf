/*
 * Adapter for the company list. Rows are inflated from item_company with the fragment's font and
 * color providers, and each bind wires a tap to the fragment's presenter. The diff callback lets a
 * submitted list update only the rows that changed.
 */
package com.brilatix.modules.companies.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.modules.companies.view.CompaniesFragment

/** The rows of the company directory; a tap opens the company. */
class CompaniesAdapter(
    private val fragment: CompaniesFragment
) : ListAdapter<CompanyEntity, CompanyViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CompanyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_company, parent, false),
        fragment.fontsProvider,
        fragment.colorsProvider
    )

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val company = getItem(position)
        holder.bindView(company)
        // This is set on every bind, so a recycled row opens the company it now shows rather than
        // an earlier one.
        holder.itemView.setOnClickListener { fragment.presenter.handleCompanyClick(company) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CompanyEntity>() {
            // Rows count as the same company when their uuids match; their contents are then
            // compared with equals to decide whether to rebind.
            override fun areItemsTheSame(oldItem: CompanyEntity, newItem: CompanyEntity) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: CompanyEntity, newItem: CompanyEntity) = oldItem == newItem
        }
    }
}
