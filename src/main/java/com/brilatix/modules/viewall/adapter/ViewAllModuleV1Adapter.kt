/*
 * Turns a list of TraitEntity into rows. Each holder gets the fonts, colors, icon provider and
 * Gecina flag given to the adapter. On every bind, the row's click listener is replaced so it
 * reports the current item with that row's partner_logo view.
 */
package com.brilatix.modules.viewall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.entities.trait.TraitEntity

/** All of a building's modules, one row each; a tap hands on the module and its icon. */
class ViewAllModuleV1Adapter(
    private val onItemClick: (TraitEntity, View) -> Unit,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val gecinaIconsProvider: GecinaIconsProvider,
    private val isGecinaBuilding: Boolean
) : BaseAdapter<TraitEntity>() {

    /**
     * Rows are inflated with attachToRoot false, since the RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TraitEntity> =
        ViewAllModuleV1ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_all_module, parent, false),
            fontsProvider, colorsProvider, gecinaIconsProvider, isGecinaBuilding
        )

    override fun onBindViewHolder(holder: BaseViewHolder<TraitEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The item is read at bind time. Rebinding a recycled row replaces the listener, so a tap
        // reports the row's current item and its logo view, which the fragment uses for the
        // shared-element transition.
        holder.itemView.setOnClickListener { onItemClick(item, holder.itemView.findViewById(R.id.partner_logo)) }
    }
}
