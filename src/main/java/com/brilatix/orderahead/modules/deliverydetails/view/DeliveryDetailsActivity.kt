/*
 * Opens the delivery details screen by passing the selected address from the launching intent to a
 * DeliveryDetailsFragment.
 */
package com.brilatix.orderahead.modules.deliverydetails.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.orderahead.entities.address.AddressEntity as DeliveryAddress
import com.brilatix.core.utils.extensions.getSerializableExtra

class DeliveryDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation saved state already holds the fragment, so it is only added on first
        // creation.
        if (savedInstanceState == null) {
            // Stays null when the extra is absent and is still passed on under the same key.
            val deliveryAddress: DeliveryAddress? = intent?.extras?.getSerializableExtra(DeliveryAddress::class.java, "selected_address")

            val fragment = DeliveryDetailsFragment().apply {
                arguments = bundleOf("selected_address" to deliveryAddress)
            }
            addFragment(fragment)
        }
    }

    companion object
}
