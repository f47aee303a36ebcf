/*
 * Serves as the shared base for the onboarding slides. It keeps their texts in the fragment
 * arguments and styles the title and description views once the view exists. Subclasses set
 * localizedStrings in their init block and fill in the texts after calling super.onViewCreated, so
 * styling always runs first. Setting the texts to null leaves the arguments untouched. A map
 * replaces the whole arguments bundle with a HashMap copy.
 */
package com.brilatix.mobileaccess.modules._switch.child

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brilatix.app.HqoApplication
import com.brilatix.core.services.ColorsProvider
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.mobileaccess.R

abstract class BaseChildFragment(
    @LayoutRes contentLayoutId: Int,
    private val fontsProvider: FontsProvider?,
    private val colorsProvider: ColorsProvider?
) : Fragment(contentLayoutId) {

    /**
     * The slide's texts, kept in the arguments: a pager fragment that the framework restores is
     * made with no constructor arguments, and gets its texts back from there and its providers
     * from the app.
     */
    @Suppress("UNCHECKED_CAST")
    protected var localizedStrings: Map<String, String>?
        get() = arguments?.getSerializable(LOCALIZED_STRINGS) as? Map<String, String>
        set(value) { value?.let { arguments = bundleOf(LOCALIZED_STRINGS to HashMap(it)) } }

    /**
     * The body font goes to both the title and the description, but the default text colour goes
     * only to the description.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is detached, and the cast fails unless the
        // application is an HqoApplication.
        val component = (requireActivity().application as HqoApplication).component
        (fontsProvider ?: component.fontsProvider()).bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.title),
            requireView().findViewById<TextView>(R.id.description)
        )
        (colorsProvider ?: component.colorsProvider()).defaultTextColor
            .setColorToViews(requireView().findViewById<TextView>(R.id.description))
    }

    private companion object {
        /**
         * This is the bundle key for the texts. A value stored under it that is not a map reads
         * back as null.
         */
        const val LOCALIZED_STRINGS = "localized_strings"
    }
}
