/*
 * A fragment that switches one screen between two states: a child CardFragment in the content
 * container, or the onboarding group with slides, invitation-code entry and the request button.
 * The presenter drives it through showCards, showOnboarding and showRequestSent, and
 * setOnboardingVisible keeps the two states apart. Localized texts come in through setLocalization
 * and are kept. The metadata of the last showOnboarding call is kept too, so the slides and
 * message can be rebuilt if the texts arrive after onboarding has been shown.
 */
package access

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.brilatix.app.HqoApplication
import com.brilatix.app.data.macmanager.entities.MobileAccessCredentialingMetadata
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules._switch.adapter.MobileAccessSwitchAdapter
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.modules.card.view.CardFragment
import com.brilatix.mobileaccess.views.InvitationCodeView
import com.google.android.material.button.MaterialButton
import onboarding.OnboardingFlowType

/**
 * The mobile access module: the card screen when the user has a card in the building, else the
 * onboarding slides, the invitation-code entry and the request for access.
 */
class MobileAccessFragment : BaseFragment<MobileAccessPresenter, MobileAccessContract.View>(), MobileAccessContract.View {

    override val layoutId: Int = R.layout.fragment_mobile_access

    /**
     * Null until setLocalization runs. Until then the slides get null texts, and the messages fall
     * back to the metadata or the bundled string.
     */
    private var localizedStrings: Map<String, String>? = null
    /**
     * Set by showOnboarding so that setLocalization can redraw the message with the same metadata.
     */
    private var metadata: MobileAccessCredentialingMetadata? = null

    override fun injectDependencies() {
        // The application's AppComponent supplies the shared bindings. Passing this binds the
        // fragment as the screen's view.
        DaggerMobileAccessComponent.factory()
            .create((requireActivity().application as HqoApplication).component, this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.request_access_button).setOnClickListener { presenter.requestAccess() }
        val invitationCode = view.findViewById<InvitationCodeView>(R.id.invitation_code).apply { formattingCode() }
        view.findViewById<MaterialButton>(R.id.invitation_code_submit).setOnClickListener {
            // The code is submitted only when validationCode returns false. The view's formatted
            // code is what reaches the presenter.
            if (!invitationCode.validationCode(fontsProvider.bodyFont)) presenter.submitInvitationCode(invitationCode.invitationCode())
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.request_access_message),
            requireView().findViewById<MaterialButton>(R.id.request_access_button),
            requireView().findViewById<MaterialButton>(R.id.invitation_code_submit)
        )
    }

    override fun getViewForBind(): MobileAccessContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys(): List<String> = listOf(
        "mobile_access_screen_onboarding_slide_one_title",
        "mobile_access_screen_onboarding_slide_one_sub_title",
        "mobile_access_screen_onboarding_slide_two_title",
        "mobile_access_screen_onboarding_slide_two_sub_title",
        "mobile_access_screen_onboarding_slide_three_sub_title",
        "mobile_access_screen_onboarding_having_trouble_hid",
        "mobile_access_screen_mobile_access_screen_no_credentials",
        "mobile_access_screen_mobile_access_screen_request_access_button",
        "mobile_access_screen_mobile_access_screen_request_access_default"
    )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        // The button text changes only when this key is in the map; otherwise the layout's text
        // stays.
        texts["mobile_access_screen_mobile_access_screen_request_access_button"]?.let {
            requireView().findViewById<MaterialButton>(R.id.request_access_button).text = it
        }
        val pager = requireView().findViewById<ViewPager2>(R.id.switch_pager)
        // The adapter is only set by showSlides, which first runs from showOnboarding, so a
        // non-null adapter means onboarding is already on screen. It is rebuilt with the new texts
        // and the stored metadata. If onboarding is not shown yet, nothing is drawn here and a
        // later showOnboarding uses the stored texts.
        if (pager.adapter != null) {
            showSlides(pager)
            showMessage(metadata)
        }
    }

    override fun showCards(cards: List<CardEntity>) {
        setOnboardingVisible(false)
        // An empty list becomes one placeholder card with empty ids, so CardFragment always gets
        // at least one card. For example, [] gives one placeholder with GENERATING, and two cards
        // pass through with READY.
        val cardList = cards.ifEmpty { listOf(CardEntity("", "", CardState.GENERATING)) }
        val state = if (cards.isEmpty()) CardState.GENERATING else CardState.READY
        // replace swaps out any earlier CardFragment in the container, so repeated calls do not
        // stack cards.
        childFragmentManager.beginTransaction()
            .replace(R.id.mobile_access_content, CardFragment.newInstance(cardList, state))
            .commit()
    }

    override fun showOnboarding(metadata: MobileAccessCredentialingMetadata?) {
        this.metadata = metadata
        setOnboardingVisible(true)
        val pager = requireView().findViewById<ViewPager2>(R.id.switch_pager)
        // True unless the metadata names the REQUEST_ACCESS flow. Null metadata therefore shows
        // the slides and the invitation-code fields.
        val isSwitchFlow = metadata?.onboardingFlowType != OnboardingFlowType.REQUEST_ACCESS
        pager.setVisible(isSwitchFlow)
        requireView().findViewById<View>(R.id.invitation_code).setVisible(isSwitchFlow)
        requireView().findViewById<View>(R.id.invitation_code_submit).setVisible(isSwitchFlow)
        showSlides(pager)
        showMessage(metadata)
        // Shown only when the flag is explicitly true; null metadata or a null flag hides the
        // button.
        requireView().findViewById<MaterialButton>(R.id.request_access_button)
            .setVisible(metadata?.showRequestAccessButton == true)
    }

    override fun showRequestSent() {
        setOnboardingVisible(true)
        requireView().findViewById<ViewPager2>(R.id.switch_pager).setVisible(false)
        requireView().findViewById<MaterialButton>(R.id.request_access_button).setVisible(false)
        // Uses the localized default text if one has been loaded, else the bundled string
        // resource.
        requireView().findViewById<TextView>(R.id.request_access_message).text =
            localizedStrings?.get("mobile_access_screen_mobile_access_screen_request_access_default")
                ?: getString(R.string.mobile_access_request_sent)
    }

    private fun showSlides(pager: ViewPager2) {
        // A new adapter on each call captures whatever texts are stored at that moment.
        pager.adapter = MobileAccessSwitchAdapter(this, localizedStrings, fontsProvider, colorsProvider)
    }

    private fun showMessage(metadata: MobileAccessCredentialingMetadata?) {
        // The metadata's message comes first, then the localized no-credentials text. If both are
        // null, the text is cleared.
        requireView().findViewById<TextView>(R.id.request_access_message).text = metadata?.noCredentialsMessage
            ?: localizedStrings?.get("mobile_access_screen_mobile_access_screen_no_credentials")
    }

    private fun setOnboardingVisible(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.onboarding_group).setVisible(isVisible)
        // The onboarding group and the card container always get opposite visibility.
        requireView().findViewById<View>(R.id.mobile_access_content).setVisible(!isVisible)
    }
}
