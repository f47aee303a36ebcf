/*
 * Renders one add-on row of a checkable expandable list: a title with a radio or checkbox mark, an
 * optional price, and an enabled state. The library reads and toggles the checked state through
 * getCheckable, which returns the same title view that bind fills, so the check mark and the
 * enabled logic share one view.
 */
package com.brilatix.orderahead.modules.menuitem.adapter

import android.view.View
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.TextView
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import status.AddonStatus
import com.brilatix.orderahead.utils.extensions.toDollars
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder

class AddonViewHolder(view: View, private val fontsProvider: FontsProvider) : CheckableChildViewHolder(view) {
    override fun getCheckable(): Checkable = itemView.findViewById<CheckedTextView>(R.id.title)

    fun bind(addon: Addon, isDisabledGroup: Boolean) {
        itemView.findViewById<CheckedTextView>(R.id.title).apply {
            text = addon.addonEntity.displayInfo?.title
            setCheckMarkDrawable(
                if (addon.isSingleChoice)
                    R.drawable.abc_btn_radio_material
                else
                    R.drawable.abc_btn_check_material
            )
        }
        (addon.addonEntity.price ?: 0).let {
            // A missing price counts as 0, so zero, negative and absent prices all hide the price
            // view.
            if (it > 0) {
                itemView.findViewById<TextView>(R.id.price).text = (it).toDollars(itemView.context)
                itemView.findViewById<TextView>(R.id.price).setVisible(true)
            } else {
                itemView.findViewById<TextView>(R.id.price).setVisible(false)
            }
        }
        // In a disabled group a row stays enabled only if it is already checked, and an INACTIVE
        // add-on is disabled whatever its group.
        itemView.isEnabled = (!isDisabledGroup || checkable.isChecked) && addon.addonEntity.status != AddonStatus.INACTIVE
        // The title mirrors the row's enabled state so its check mark greys out with the row.
        itemView.findViewById<CheckedTextView>(R.id.title).apply {
            isEnabled = itemView.isEnabled
        }
        fontsProvider.bodyFont.applyToViews(
            itemView.findViewById(R.id.title),
            itemView.findViewById(R.id.price)
        )
    }
}
