/*
 * Lists the amenities of one category and reuses the fonts and colours providers given by its
 * creator for every holder. Each bind attaches a fresh click listener for that position's amenity.
 * DiffUtil keeps rows whose uuid matches and rebinds those whose amenity is no longer equal.
 */
package com.brilatix.modules.amenities.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.entities.amenities.AmenityEntity

/** The amenities of one category; a tap hands the amenity and its image to [onAmenityClick]. */
class AmenityAdapter(
    private val onAmenityClick: (AmenityEntity, View) -> Unit,
    private val fontProvider: FontsProvider,
    private val colorsProvider: ColorsProvider
) : ListAdapter<AmenityEntity, AmenityViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AmenityViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_amenity, parent, false),
        fontProvider,
        colorsProvider
    )

    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        val amenity = getItem(position)
        holder.bindView(amenity)
        // The listener is replaced on every bind, so a recycled holder never reports an amenity it
        // showed earlier. The image view is looked up only when the row is tapped.
        holder.itemView.setOnClickListener { onAmenityClick(amenity, holder.itemView.findViewById(R.id.image)) }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AmenityEntity>() {
            override fun areItemsTheSame(oldItem: AmenityEntity, newItem: AmenityEntity) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: AmenityEntity, newItem: AmenityEntity) = oldItem == newItem
        }
    }
}
