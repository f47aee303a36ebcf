/*
 * Each row gets the same localized texts, fonts and colors, and is told whether it is the first or
 * last stop so the row can end the line there.
 */
package com.brilatix.modules.shuttle.inboundoutbound.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.shuttle.StopEntity

/** The stops of a path, joined by a line from the first to the last. */
class StopsAdapter(
    private val localizedStrings: Map<String, String>?,
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onStopClick: (StopEntity) -> Unit
) : BaseAdapter<StopEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StopEntity> = StopsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_stop, parent, false),
        localizedStrings,
        fontsProvider,
        colorsProvider
    )

    override fun onBindViewHolder(holder: BaseViewHolder<StopEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        (holder as StopsViewHolder).apply {
            // For three stops, position 0 is first, 2 is last and 1 is neither; a single stop is
            // both first and last.
            isFirstStop(position == 0)
            isLastStop(position == itemCount - 1)
        }
        // The click reports the item read at bind time, so rows must be rebound when the list
        // changes.
        holder.itemView.setOnClickListener { onStopClick(item) }
    }
}
