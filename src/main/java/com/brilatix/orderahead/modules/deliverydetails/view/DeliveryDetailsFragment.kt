/*
 * Shows the delivery address form and hands the edited address to the presenter. After the base
 * setup in onViewCreated, it asks the presenter to fill the street and city fields. The save
 * button builds an AddressEntity from the typed text, and the presenter stores it and closes the
 * screen. Texts for the title and button come back through setLocalization, and fonts are applied
 * in applyFonts.
 */
package com.brilatix.orderahead.modules.deliverydetails.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.address.AddressEntity
import com.brilatix.orderahead.modules.deliverydetails.contract.DeliveryDetailsContract
import com.brilatix.orderahead.modules.deliverydetails.di.DaggerDeliveryDetailsComponent
import com.brilatix.orderahead.modules.deliverydetails.presenter.DeliveryDetailsPresenter

/** The delivery address form: street lines and city, saved as the address for deliveries. */
class DeliveryDetailsFragment : BaseToolbarFragment<DeliveryDetailsPresenter, DeliveryDetailsContract.View>(),
    DeliveryDetailsContract.View {

    override val layoutId = R.layout.fragment_delivery_details
    override val toolbarId = R.id.toolbar

    /**
     * Read from the fragment arguments on each access. It is null when the screen was opened
     * without an address.
     */
    private val selectedAddress: AddressEntity?
        get() = arguments?.getSerializableExtra(AddressEntity::class.java, "selected_address")

    /**
     * Assumes the activity's application is HqoApplication. Any other application class makes the
     * cast throw.
     */
    override fun injectDependencies() {
        DaggerDeliveryDetailsComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun getViewForBind(): DeliveryDetailsContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view already exists here, so setAddress can use requireView safely.
        presenter.loadAddress(selectedAddress)
        view.findViewById<Button>(R.id.save_button).setOnClickListener {
            // Starts from the address passed in, or from a default AddressEntity, so fields other
            // than the three typed ones carry over. Only street1, street2 and city are replaced
            // with the current text.
            presenter.saveAddress(
                (selectedAddress ?: AddressEntity()).copy(
                    street1 = view.findViewById<EditText>(R.id.street_1).text.toString(),
                    street2 = view.findViewById<EditText>(R.id.street_2).text.toString(),
                    city = view.findViewById<EditText>(R.id.city).text.toString()
                )
            )
        }
    }

    /**
     * Applies the body font to the title, the three fields and the save button.
     */
    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.street_1),
            requireView().findViewById(R.id.street_2),
            requireView().findViewById(R.id.city),
            requireView().findViewById<Button>(R.id.save_button)
        )
    }

    /**
     * Called by the presenter's loadAddress while the view exists; requireView throws if it is
     * called after the view is gone.
     */
    override fun setAddress(address: AddressEntity) {
        requireView().findViewById<EditText>(R.id.street_1).setText(address.street1)
        requireView().findViewById<EditText>(R.id.street_2).setText(address.street2)
        requireView().findViewById<EditText>(R.id.city).setText(address.city)
    }

    /**
     * These keys must match the ones setLocalization looks up.
     */
    override fun getLocalizationKeys() = listOf("Order_Ahead_Delivery", "constants_Save")

    /**
     * A key missing from the texts leaves that view's current text unchanged.
     */
    override fun setLocalization(texts: Map<String, String>) {
        texts["Order_Ahead_Delivery"]?.let { requireView().findViewById<TextView>(R.id.title).text = it }
        texts["constants_Save"]?.let { requireView().findViewById<Button>(R.id.save_button).text = it }
    }
}
