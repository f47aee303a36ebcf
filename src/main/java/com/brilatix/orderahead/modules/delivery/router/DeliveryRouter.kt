/*
 * Turns a vendor choice into navigation. It opens MainMenuActivity for the company from the
 * fragment's hosting activity, passing true as the flag argument.
 */
package com.brilatix.orderahead.modules.delivery.router

import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuActivity
import com.brilatix.orderahead.modules.delivery.view.DeliveryFragment
import javax.inject.Inject

class DeliveryRouter @Inject constructor(private val fragment: DeliveryFragment) : BaseRouter {

    fun openVendorMenu(company: CompanyEntity) {
        MainMenuActivity.navigate(fragment.activity, company, true)
    }
}
