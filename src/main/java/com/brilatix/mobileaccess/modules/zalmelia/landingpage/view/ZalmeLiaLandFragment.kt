/*
 * When the view is created, builds a SwiftConnect SDK from the app's shared preferences, an empty
 * logger and the context. If it reports compatible hardware, the landing page is shown with the
 * primary color and its three texts; otherwise the unsupported page is shown. Only the chosen view
 * is made visible; the other keeps the visibility the layout gives it.
 */
package com.brilatix.mobileaccess.modules.zalmelia.landingpage.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brilatix.app.HqoApplication
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.views.ZalmeLiaLandingPageView
import com.brilatix.mobileaccess.views.ZalmeLiaUnsupportedPageView
import com.zalmelia.swiftconnectcontroller.ZalmeLiaSdk
import logging.LocalLoggerListener

/** The SwiftConnect mobile access host: the add-key landing page, or the unsupported page when the SDK rejects the device. */
class ZalmeLiaLandFragment : Fragment(R.layout.fragment_zalmelia_land) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application must be HqoApplication, or the cast throws.
        val component = (requireActivity().application as HqoApplication).component
        // A new SDK is built each time the view is created.
        val sdk = ZalmeLiaSdk(component.sharedPreferences(), object : LocalLoggerListener {}, requireContext())
        if (sdk.isHardwareCompatible()) {
            view.findViewById<ZalmeLiaLandingPageView>(R.id.landing_page).apply {
                visibility = View.VISIBLE
                setColors(component.primaryColorProvider().getPrimaryColor())
                setLocalization(
                    getString(R.string.sc_landing_description),
                    getString(R.string.sc_landing_expanded_description),
                    getString(R.string.sc_add_digital_key)
                )
            }
        } else {
            view.findViewById<ZalmeLiaUnsupportedPageView>(R.id.unsupported_page).apply {
                visibility = View.VISIBLE
                showUnsupportedView(getString(R.string.sc_unsupported_title), getString(R.string.sc_unsupported_description))
            }
        }
    }
}
