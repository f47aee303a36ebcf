/*
 * Opens the delivery details screen from a vendor's menu, passing the address to edit.
 */
package com.brilatix.orderahead.modules.mainmenu.router

import android.content.Intent
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.modules.deliverydetails.view.DeliveryDetailsActivity
import com.brilatix.orderahead.modules.mainmenu.view.MainMenuFragment
import javax.inject.Inject

class MainMenuRouter @Inject constructor(private val fragment: MainMenuFragment) : BaseRouter {

    fun openDeliveryDetails(selectedAddress: AddressEntity?) {
        fragment.activity?.let {
            // The address goes in as an extra under "selected_address", the key
            // DeliveryDetailsFragment reads. A null address is put in as null. A detached fragment
            // has no activity, so nothing opens.
            it.startActivity(Intent(it, DeliveryDetailsActivity::class.java).putExtra("selected_address", selectedAddress))
        }
    }
}
