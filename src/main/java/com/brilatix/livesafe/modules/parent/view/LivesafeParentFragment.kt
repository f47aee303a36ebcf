/*
 * Implements the safety screen's view: it builds its graph, routes button clicks to the presenter,
 * and fills title, hours and buttons from what the presenter sends. Button visibility follows the
 * same non-blank phone rule the presenter checks before dialing, so a visible button has a number
 * to dial.
 */
package com.brilatix.livesafe.modules.parent.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.livesafe.data.organizations.entities.Organization
import com.brilatix.livesafe.modules.parent.contract.LivesafeParentContract
import com.brilatix.livesafe.modules.parent.di.DaggerLivesafeParentComponent
import com.brilatix.livesafe.modules.parent.presenter.LivesafeParentPresenter

/** The building's safety organization: its hours and the numbers to call security or an emergency line. */
class LivesafeParentFragment : BaseToolbarFragment<LivesafeParentPresenter, LivesafeParentContract.View>(),
    LivesafeParentContract.View {

    override val layoutId = R.layout.fragment_livesafe
    override val toolbarId = R.id.toolbar

    override fun injectDependencies() {
        // Requires the activity's application to be HqoApplication; the cast throws otherwise. The
        // fragment is passed to the factory so the router can receive it.
        DaggerLivesafeParentComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun getViewForBind(): LivesafeParentContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks go straight to the presenter, which checks the numbers itself.
        view.findViewById<Button>(R.id.call_security_button).setOnClickListener { presenter.onCallSecurityClick() }
        view.findViewById<Button>(R.id.emergency_button).setOnClickListener { presenter.onEmergencyClick() }
    }

    override fun applyFonts() {
        // Header font for the title, body font for the hours and both buttons.
        fontsProvider.headerFont.applyToViews(requireView().findViewById(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.hours),
            requireView().findViewById<Button>(R.id.call_security_button),
            requireView().findViewById<Button>(R.id.emergency_button)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById(R.id.title))
    }

    override fun setOrganization(organization: Organization) {
        // Prefers the vertical's label, falling back to its name; with neither, the title is
        // empty.
        requireView().findViewById<TextView>(R.id.title).text = organization.vertical?.label ?: organization.vertical?.name
        requireView().findViewById<TextView>(R.id.hours).text = organization.config?.hoursDisplay
        // Each button shows only for a non-blank number, so a phone made only of spaces hides it.
        requireView().findViewById<Button>(R.id.call_security_button).setVisible(!organization.config?.phone.isNullOrBlank())
        requireView().findViewById<Button>(R.id.emergency_button)
            .setVisible(!organization.config?.onCallEmergencyPhone.isNullOrBlank())
    }

    override fun showNoOrganization() {
        // The hours field doubles as the place for the no-organization message.
        requireView().findViewById<TextView>(R.id.hours).setText(R.string.livesafe_no_organization)
        requireView().findViewById<Button>(R.id.call_security_button).setVisible(false)
        requireView().findViewById<Button>(R.id.emergency_button).setVisible(false)
    }

    /**
     * These keys must match those read in setLocalization; a key missing from the answer keeps the
     * layout's text.
     */
    override fun getLocalizationKeys() = listOf("LiveSafe_Call_Security", "LiveSafe_Emergency")

    override fun setLocalization(texts: Map<String, String>) {
        texts["LiveSafe_Call_Security"]?.let { requireView().findViewById<Button>(R.id.call_security_button).text = it }
        texts["LiveSafe_Emergency"]?.let { requireView().findViewById<Button>(R.id.emergency_button).text = it }
    }
}
