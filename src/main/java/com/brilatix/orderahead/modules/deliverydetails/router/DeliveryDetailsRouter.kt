/*
 * Closes the delivery details screen by finishing the activity that hosts its fragment.
 */
package com.brilatix.orderahead.modules.deliverydetails.router

import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.modules.deliverydetails.view.DeliveryDetailsFragment
import javax.inject.Inject

class DeliveryDetailsRouter @Inject constructor(private val fragment: DeliveryDetailsFragment) : BaseRouter {
    override fun finish() {
        // A fragment that is not attached has no activity, so nothing happens.
        fragment.activity?.finish()
    }
}
