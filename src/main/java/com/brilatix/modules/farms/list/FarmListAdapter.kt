/*
 * Lists farms with their description and url, and shows a check beside the one at the selected
 * position. A tap finds the activity behind the row's context, sets RESULT_OK with the tapped
 * position, and finishes it, so the picking screen ends with the choice as its result.
 */
package com.brilatix.modules.farms.list

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.farm.FarmEntity

/** The farms to pick from, the one at [selectedPosition] marked; a pick is the result of the hosting activity. */
class FarmListAdapter(
    private val farms: List<FarmEntity>,
    private val selectedPosition: Int
) : RecyclerView.Adapter<FarmListAdapter.FarmViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FarmViewHolder =
        FarmViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_farm, parent, false))

    override fun onBindViewHolder(holder: FarmViewHolder, position: Int) {
        // A selectedPosition outside the list, such as -1, leaves every row unchecked.
        holder.bind(farms[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = farms.size

    class FarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(farm: FarmEntity, isSelected: Boolean) {
            itemView.findViewById<TextView>(R.id.name).text = farm.description
            itemView.findViewById<TextView>(R.id.description).text = farm.url
            itemView.findViewById<ImageView>(R.id.check_icon).setVisible(isSelected)
            itemView.setOnClickListener {
                itemView.context.findActivity()?.apply {
                    // bindingAdapterPosition is read at tap time, so it gives the row's current
                    // place in the list rather than where it was first bound.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(FarmListActivity.SELECTED_ITEM_POSITION_KEY, bindingAdapterPosition)
                    )
                    finish()
                }
            }
        }

        /**
         * Unwraps ContextWrapper layers until an Activity appears. A context with none yields
         * null, and the tap does nothing.
         */
        private tailrec fun Context.findActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }
}
