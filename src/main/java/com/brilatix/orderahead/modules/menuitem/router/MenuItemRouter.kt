/*
 * Ends the menu item screen for MenuItemPresenter. returnItem sets an OK result holding the item,
 * quantity and addons under the companion keys and then finishes; finish only closes the activity.
 */
package com.brilatix.orderahead.modules.menuitem.router

import android.app.Activity
import android.content.Intent
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.menuitem.view.MenuItemFragment
import javax.inject.Inject

class MenuItemRouter @Inject constructor(private val fragment: MenuItemFragment) : BaseRouter {

    /** Hands the chosen item back to the menu that opened this screen, and closes it. */
    fun returnItem(menuItem: MenuItemEntity, quantity: Int, addons: List<AddonEntity>) {
        // A fragment detached from its activity sets no result and closes nothing.
        fragment.activity?.apply {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(MENU_ITEM, menuItem)
                    .putExtra(QUANTITY, quantity)
                    .putParcelableArrayListExtra(ADDONS, ArrayList(addons))
            )
            finish()
        }
    }

    override fun finish() {
        fragment.activity?.finish()
    }

    /**
     * The extra keys the opening screen must use to read the result.
     */
    companion object {
        const val MENU_ITEM = "menu_item"
        const val QUANTITY = "quantity"
        const val ADDONS = "addons"
    }
}
