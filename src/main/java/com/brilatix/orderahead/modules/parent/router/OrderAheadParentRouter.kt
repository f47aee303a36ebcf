/*
 * Closes the activity of the order-ahead parent screen; nothing happens when the fragment has no
 * activity.
 */
package com.brilatix.orderahead.modules.parent.router

import com.brilatix.core.modules.router.BaseRouter
import ordering.OrderAheadFragment
import javax.inject.Inject

class OrderAheadParentRouter @Inject constructor(private val fragment: OrderAheadFragment) : BaseRouter {
    override fun finish() {
        fragment.activity?.finish()
    }
}
