/*
 * Lists the items of one menu category. Each row is built by MenuItemViewHolder with the shared
 * font and colour providers. A tap hands the row's item to the callback given by the fragment.
 */
package com.brilatix.orderahead.modules.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.modules.adapter.BaseViewHolder
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity

/** The items of one menu category; a tap hands the item to [onItemClick]. */
class MenuAdapter(
    private val fontsProvider: FontsProvider,
    private val colorsProvider: ColorsProvider,
    private val onItemClick: (MenuItemEntity) -> Unit
) : BaseAdapter<MenuItemEntity>() {

    /**
     * Every row has the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MenuItemEntity> =
        MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu_item, parent, false),
            fontsProvider,
            colorsProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder<MenuItemEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Replaces the listener on each bind, so a reused holder reports the item it shows now.
        // The item is read by position when the tap happens.
        holder.itemView.setOnClickListener { onItemClick(getItem(position)) }
    }
}
