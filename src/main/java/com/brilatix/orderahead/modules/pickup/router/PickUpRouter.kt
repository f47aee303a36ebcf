/*
 * Sends the pick-up tab on to a vendor's menu by starting MainMenuActivity from the fragment's
 * activity with the chosen company.
 */
package com.brilatix.orderahead.modules.pickup.router

import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuActivity
import com.brilatix.orderahead.modules.pickup.view.PickUpFragment
import javax.inject.Inject

class PickUpRouter @Inject constructor(private val fragment: PickUpFragment) : BaseRouter {

    fun openVendorMenu(company: CompanyEntity) {
        MainMenuActivity.navigate(fragment.activity, company, false)
    }
}
