/*
 * Shows the vendor list of one tab. newInstance stores the building uuid and order type as
 * arguments, and injectDependencies builds a PickUpComponent from the application's AppComponent.
 * onViewCreated sets up the list and asks the presenter for vendors with those arguments. The
 * presenter answers through setVendors and setLocalization, which fill the adapter and the
 * empty-state title.
 */
package com.brilatix.orderahead.modules.pickup.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.orderahead.R
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.orderahead.modules.pickup.adapter.VendorsAdapter
import com.brilatix.orderahead.modules.pickup.contract.PickUpContract
import com.brilatix.orderahead.modules.pickup.di.DaggerPickUpComponent
import com.brilatix.orderahead.modules.pickup.presenter.PickUpPresenter

/** A hub tab listing the building's vendors that take orders to pick up (or in person, per "order_type"). */
class PickUpFragment : BaseFragment<PickUpPresenter, PickUpContract.View>(), PickUpContract.View {

    override val layoutId = R.layout.fragment_vendors
    override val subscribeToBackPressedDispatcher = false

    private lateinit var vendorsAdapter: VendorsAdapter

    override fun injectDependencies() {
        DaggerPickUpComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun getViewForBind(): PickUpContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setVendors uses the lateinit vendorsAdapter, so the adapter and list are set up before
        // loadVendors runs.
        vendorsAdapter = VendorsAdapter(fontsProvider, colorsProvider) { presenter.handleVendorClick(it) }
        view.findViewById<RecyclerView>(R.id.vendors_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = vendorsAdapter
        }
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments reach the presenter as null.
        presenter.loadVendors(arguments?.getString("building_uuid"), arguments?.getString("order_type"))
    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(requireView().findViewById(R.id.empty_state_title))
    }

    override fun setVendors(vendors: List<CompanyEntity>) {
        vendorsAdapter.submitList(vendors)
        // The empty-state title shows only when the list is empty, which includes the list sent
        // after an error.
        requireView().findViewById<TextView>(R.id.empty_state_title).setVisible(vendors.isEmpty())
    }

    /**
     * This is the same key that setLocalization looks up.
     */
    override fun getLocalizationKeys() = listOf("Order_Ahead_No_Vendors")

    override fun setLocalization(texts: Map<String, String>) {
        // Without the key, the title keeps the text from its layout.
        texts["Order_Ahead_No_Vendors"]?.let { requireView().findViewById<TextView>(R.id.empty_state_title).text = it }
    }

    companion object {
        fun newInstance(buildingUuid: String?, orderType: String) = PickUpFragment().apply {
            // These keys are read back in onViewCreated and must match in both places.
            arguments = bundleOf("building_uuid" to buildingUuid, "order_type" to orderType)
        }
    }
}
