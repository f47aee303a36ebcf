/*
 * Renders pages of amenity categories in a RecyclerView, one row per category, and each row holds
 * its own amenity grid through AmenityCategoriesViewHolder. The fragment supplies the fonts and
 * colours providers to every row and receives amenity taps through its presenter. Rows are matched
 * across list updates by uuid and redrawn when the category is no longer equal.
 */
package com.brilatix.modules.amenities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brilatix.R
import com.brilatix.entities.amenities.AmenityCategoryEntity
import com.brilatix.modules.amenities.view.AmenitiesFragment

/** The categories of the amenities screen, each with its grid of amenities. */
class AmenitiesAdapter(
    private val fragment: AmenitiesFragment
) : ListAdapter<AmenityCategoryEntity, AmenityCategoriesViewHolder>(DIFF_CALLBACK) {

    /**
     * The tapped view is dropped here. The presenter is read from the fragment at tap time, while
     * the providers are read once per created holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AmenityCategoriesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_amenity_category, parent, false),
        onAmenityClick = { amenity, _ -> fragment.presenter.handleAmenityClick(amenity) },
        fontProvider = fragment.fontsProvider,
        colorsProvider = fragment.colorsProvider
    )

    override fun onBindViewHolder(holder: AmenityCategoriesViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AmenityCategoryEntity>() {
            override fun areItemsTheSame(oldItem: AmenityCategoryEntity, newItem: AmenityCategoryEntity) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: AmenityCategoryEntity, newItem: AmenityCategoryEntity) =
                oldItem == newItem
        }
    }
}
