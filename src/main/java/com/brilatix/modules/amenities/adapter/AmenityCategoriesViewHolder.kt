/*
 * Binds one amenity category row by setting the category title and its style, then filling a
 * nested list with the category's amenities through a fresh AmenityAdapter. Amenity clicks are
 * forwarded to the owner's callback. The holder creates one two-column spacing decoration and
 * attaches it to the nested list only once, so a rebind replaces the adapter without stacking
 * offsets.
 */
package com.brilatix.modules.amenities.adapter

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.amenities.AmenityCategoryEntity
import com.brilatix.entities.amenities.AmenityEntity

class AmenityCategoriesViewHolder(
  itemView: View,
  private val onAmenityClick: (AmenityEntity, View) -> Unit,
  private val fontProvider: FontsProvider,
  private val colorsProvider: ColorsProvider
): BaseViewHolder<AmenityCategoryEntity>(itemView) {

  private val itemDecorator = GridSpacingItemDecoration(
    spacing = itemView.context.resources.getDimensionPixelSize(com.brilatix.R.dimen.default_margin)
  )

  override fun bindView(item: AmenityCategoryEntity) {
    itemView.findViewById<TextView>(com.brilatix.R.id.title).text = item.name
    // When amenities is null, the inner list is emptied rather than left as an earlier bind set it.
    setAmenities(item.amenities.orEmpty())
    fontProvider.bodyBoldFont.applyToViews(itemView.findViewById(com.brilatix.R.id.title))
    colorsProvider.defaultTextColor.setColorToViews(itemView.findViewById<TextView>(com.brilatix.R.id.title))
  }

  private fun setAmenities(amenities: List<AmenityEntity>) {
    // A new adapter is built on every bind, so no list state from the previous category carries
    // over.
    itemView.findViewById<RecyclerView>(com.brilatix.R.id.amenities_list).adapter = AmenityAdapter(
      onAmenityClick = { amenity, view ->
        onAmenityClick(amenity, view)
      },
      fontProvider = fontProvider,
      colorsProvider = colorsProvider
    ).apply {
      submitList(amenities)
    }

    // Without this check, each rebind would add the decoration again and the offsets would add up.
    // The check skips the add when any decoration is already present.
    if (itemView.findViewById<RecyclerView>(com.brilatix.R.id.amenities_list).itemDecorationCount == 0) {
      itemView.findViewById<RecyclerView>(com.brilatix.R.id.amenities_list).addItemDecoration(itemDecorator)
    }
  }

  // Spacing between items of a two-column grid
  inner class GridSpacingItemDecoration(
    private val spacing: Int
  ) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      // A child with no adapter position, such as one being removed, takes the else branch and
      // gets zero offsets.
      if (position >= 0) {
        val column = position % spanCount

        // With spacing 16, column 0 gets left 24 and right 12, and column 1 gets left 12 and right
        // 24. The integer division runs before the scaling by 1.5.
        outRect.left = ((spacing - column * spacing / spanCount) * 1.5f).toInt()
        outRect.right = ((column + 1) * spacing / spanCount * 1.5).toInt()

        // Only the first row, positions 0 and 1, gets a top offset, while every item gets a bottom
        // one.
        if (position < spanCount) {
          outRect.top = spacing
        }
        outRect.bottom = spacing
      } else {
        outRect.left = 0
        outRect.right = 0
        outRect.top = 0
        outRect.bottom = 0
      }
    }
  }
}
