/*
 * Builds the rows of a schedule list. Each row is inflated from item_stop_time and given to
 * StopTimeViewHolder along with the fonts provider. No bind method is overridden here, so binding
 * is left to the base adapter.
 */
package com.brilatix.modules.shuttle.stop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.R
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.shuttle.CustomScheduleEntity

/** A stop's departure times of the day. */
class StopTimeAdapter(
    private val fontsProvider: FontsProvider
) : BaseAdapter<CustomScheduleEntity>() {

    /**
     * The row is inflated with attachToRoot false, because the list attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CustomScheduleEntity> =
        StopTimeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_stop_time, parent, false),
            fontsProvider
        )
}
