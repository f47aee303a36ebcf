/*
 * Shows the second onboarding slide, setting its title and description from the localized strings
 * after the shared styling in the base class.
 */
package com.brilatix.mobileaccess.modules._switch.child

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.mobileaccess.R

class QuickAccessFragment(
    localizedStrings: Map<String, String>? = null,
    fontsProvider: FontsProvider? = null,
    colorsProvider: ColorsProvider? = null
) : BaseChildFragment(R.layout.fragment_quick_access, fontsProvider, colorsProvider) {
    /**
     * Stores the texts in the fragment arguments at construction. A null map, as with the
     * no-argument constructor, keeps whatever arguments are already there.
     */
    init {
        this.localizedStrings = localizedStrings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slide-two keys are looked up on each onViewCreated. A missing key or missing map
        // leaves the text empty, and a missing view id is skipped.
        requireView().findViewById<TextView>(R.id.title)?.text =
            localizedStrings?.get("mobile_access_screen_onboarding_slide_two_title")
        requireView().findViewById<TextView>(R.id.description)?.text =
            localizedStrings?.get("mobile_access_screen_onboarding_slide_two_sub_title")
    }
}
