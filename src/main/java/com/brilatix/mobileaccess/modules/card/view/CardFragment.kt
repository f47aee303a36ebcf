/*
 * Shows a list of access cards and a panel whose contents follow a CardState, with the logic left
 * to CardPresenter through the CardContract.View callbacks. The first card list and state come
 * from the fragment arguments written by newInstance. onViewCreated applies the first state, wires
 * the location banner, then asks the presenter to call back setListAdapter with a provider string.
 * The cardState and localizedStrings fields feed handleCardState, which switches between the
 * generate-card group and the card-action group and picks their texts. Resume and pause are passed
 * on to the presenter so it can start or stop its work.
 */
package com.brilatix.mobileaccess.modules.card.view

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.mobileaccess.R
import com.brilatix.mobileaccess.entities.mobileaccess.CardEntity
import com.brilatix.mobileaccess.modules.card.CardState
import com.brilatix.mobileaccess.modules.card.adapter.CardListAdapter
import com.brilatix.mobileaccess.modules.card.contract.CardContract
import com.brilatix.mobileaccess.modules.card.di.DaggerCardComponent
import com.brilatix.mobileaccess.modules.card.presenter.CardPresenter
import com.brilatix.mobileaccess.utils.extentions.isBackgroundLocationPermissionGranted
import com.brilatix.mobileaccess.utils.extentions.isFineLocationPermissionGranted
import com.brilatix.mobileaccess.views.CardActionView
import com.brilatix.mobileaccess.views.LocationBannerView

class CardFragment: BaseFragment<CardPresenter, CardContract.View>(), CardContract.View {

    override val layoutId = R.layout.fragment_mobile_access_card

    /**
     * Lazy, so the component is built on first use; it needs an attached activity whose
     * application is an HqoApplication, or the cast throws.
     */
    private val component by lazy {
        DaggerCardComponent.factory().create((requireActivity().application as HqoApplication).component, this)
    }
    private lateinit var adapter: CardListAdapter
    /**
     * While null, handleCardState changes nothing on screen.
     */
    private var cardState: CardState? = null
    /**
     * Null until setLocalization runs, so the text setters that read it assign null before then.
     */
    private var localizedStrings: Map<String, String>? = null

    companion object {
        private const val CARDS_LIST = "cards_list"
        private const val CARD_STATE = "card_state"

        /**
         * A null list is stored as well and reaches the adapter as submitList(null); bundleOf
         * accepts only types a Bundle can hold, so the list must be Serializable for getCardsList
         * to read it back.
         */
        fun newInstance(cardsList: List<CardEntity>? = null, cardState: CardState) = CardFragment().apply {
            arguments = bundleOf(CARDS_LIST to cardsList, CARD_STATE to cardState)
        }
    }

    /**
     * The cast is unchecked; a missing key or a value that is not a List gives null.
     */
    private fun getCardsList() = arguments?.getSerializable(CARDS_LIST) as? List<CardEntity>

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before presenter.setListAdapter, so the panel state is set before the list exists;
        // on the main thread setCardState runs at once rather than being queued.
        handleInitialCardState()
        val locationBanner = requireView().findViewById<LocationBannerView>(R.id.location_banner)
        locationBanner?.setup(primaryColor) {
            // The request goes through the activity with request code 1, so the result comes back
            // to the activity's permission callback, not to this fragment.
            requireActivity().requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ),
                1
            )
        }
        presenter.setListAdapter()
    }

    /**
     * The adapter is created only here; setCardList, showMoveCloseMessage and onCardActionDone use
     * it and throw if the presenter calls them before this callback.
     */
    override fun setListAdapter(provider: String) {
        adapter = CardListAdapter(provider, fontsProvider) { cardId, cardNumber ->
            presenter.openDoor(cardId, cardNumber)
        }
        requireView().findViewById<RecyclerView>(R.id.card_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CardFragment.adapter
        }
        // Seeds the list from the arguments; setCardList later replaces it.
        adapter.submitList(getCardsList())
    }

    override fun onResume() {
        super.onResume()
        // Starts the presenter's resume work each time the screen returns to the foreground.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the presenter stops scanning while the screen is not in front.
        presenter.shouldStopScanning()
    }

    override fun applyFonts() {
        requireView().findViewById<LocationBannerView>(R.id.location_banner).setFont(fontsProvider.bodyFont)
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.generate_card_title),
            requireView().findViewById<TextView>(R.id.generate_card_description),
            requireView().findViewById<TextView>(R.id.card_action_title),
            requireView().findViewById<TextView>(R.id.card_action_description)
        )
    }

    override fun applyColors() {
        val defaultTextColor = colorsProvider.defaultTextColor
        defaultTextColor.setColorToViews(
            requireView().findViewById<TextView>(R.id.generate_card_title),
            requireView().findViewById<TextView>(R.id.generate_card_description),
            requireView().findViewById<TextView>(R.id.card_action_title),
            requireView().findViewById<TextView>(R.id.card_action_description)
        )
    }

    override fun getViewForBind(): CardContract.View = this

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> = listOf(
        "mobile_access_screen_mobile_access_screen_no_readers",
        "mobile_access_screen_mobile_access_screen_access_enabled",
        "mobile_access_screen_mobile_access_screen_thank_you",
        "mobile_access_screen_mobile_access_screen_hold_near_reader",
        "mobile_access_screen_mobile_access_screen_location_bluetooth_settings",
        "mobile_access_screen_cardGeneration_description",
        "mobile_access_screen_cardGeneration_header",
        "app_launch_required",
        "enable_always_location_message"
    )

    override fun setLocalization(texts: MutableMap<String, String>) {
        // Kept for later state changes, which set the action texts again from this map.
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.card_action_title)?.text =
            texts["mobile_access_screen_mobile_access_screen_hold_near_reader"]
        requireView().findViewById<TextView>(R.id.card_action_description)?.text =
            texts["mobile_access_screen_mobile_access_screen_location_bluetooth_settings"]
        requireView().findViewById<TextView>(R.id.generate_card_description)?.text =
            texts["mobile_access_screen_cardGeneration_description"]
        requireView().findViewById<TextView>(R.id.generate_card_title)?.text =
            texts["mobile_access_screen_cardGeneration_header"]
        requireView().findViewById<LocationBannerView>(R.id.location_banner)?.findViewById<TextView>(R.id.banner_title)?.text =
            texts["app_launch_required"]
        requireView().findViewById<LocationBannerView>(R.id.location_banner)?.findViewById<TextView>(R.id.banner_subtitle)?.text =
            texts["enable_always_location_message"]
    }

    /**
     * GENERATING shows the generate-card group; ACTIVE, READY and DONE show the action group with
     * their own texts; any other state updates only the CardActionView and leaves the visibility
     * as it was.
     */
    override fun handleCardState() {
        cardState?.let {
            requireView().findViewById<CardActionView>(R.id.card_action_view).setCardState(state = it)
            when (it) {
                CardState.GENERATING -> {
                    manageCardActionElementsVisibility(isCardActionViewsVisible = false)
                }

                CardState.ACTIVE, CardState.READY -> {
                    manageCardActionElementsVisibility(isCardActionViewsVisible = true)
                    setHoldNearReaderText()
                }

                CardState.DONE -> {
                    manageCardActionElementsVisibility(isCardActionViewsVisible = true)
                    setAccessEnabledText()
                }

                else -> {}
            }
        }
    }

    override fun setCardList(cardList: List<CardEntity>) {
        adapter.submitList(cardList)
    }

    /**
     * For example, a HID controller with fine location granted but background location denied
     * shows the banner; any other mix hides it.
     */
    override fun updateLocationBannerVisibility(isHidController: Boolean) {
        val shouldShowBanner = shouldShowLocationBanner(isHidController)
        requireView().findViewById<LocationBannerView>(R.id.location_banner).setVisible(shouldShowBanner)
    }

    /**
     * The toast text is null if localization has not arrived yet; the panel and that card's row
     * then both go back to READY.
     */
    override fun showMoveCloseMessage(cardId: String) {
        Toast.makeText(
            requireContext(),
            localizedStrings?.get("mobile_access_screen_mobile_access_screen_no_readers"),
            Toast.LENGTH_SHORT
        ).show()
        setCardState(CardState.READY)
        adapter.updateCardState(cardId, CardState.READY)
    }

    /**
     * Moves both the panel and the matching adapter row to DONE, which shows the access-enabled
     * texts.
     */
    override fun onCardActionDone(cardId: String) {
        setCardState(CardState.DONE)
        adapter.updateCardState(cardId, CardState.DONE)
    }

    private fun shouldShowLocationBanner(isHidController: Boolean): Boolean {
        return isHidController && requireContext().isFineLocationPermissionGranted() &&
                !requireContext().isBackgroundLocationPermissionGranted()
    }

    private fun handleInitialCardState() {
        // A missing or mistyped argument gives null, which clears cardState and skips the event.
        val state = arguments?.getSerializable(CARD_STATE) as? CardState
        setCardState(state)
        state?.let {
            // The reader status is built from the log_string resource with the key name and the
            // state's enum name.
            presenter.sendEmbraceEvent(bleStatus = true, readerStatus = getString(R.string.log_string, CARD_STATE, it.name))
        }
    }

    /**
     * Posting to the UI thread lets the presenter call this from any thread, since handleCardState
     * touches views.
     */
    override fun setCardState(state: CardState?) = requireActivity().runOnUiThread {
        cardState = state
        handleCardState()
    }

    /**
     * Reads the stored localization, so it shows null text if called before setLocalization.
     */
    private fun setAccessEnabledText() {
        requireView().findViewById<TextView>(R.id.card_action_title).text = localizedStrings?.get(
            "mobile_access_screen_mobile_access_screen_access_enabled"
        )
        requireView().findViewById<TextView>(R.id.card_action_description).text = localizedStrings?.get(
            "mobile_access_screen_mobile_access_screen_thank_you"
        )
    }

    /**
     * Same key pair that setLocalization writes first, restored after a DONE or READY transition.
     */
    private fun setHoldNearReaderText() {
        requireView().findViewById<TextView>(R.id.card_action_title).text = localizedStrings?.get(
            "mobile_access_screen_mobile_access_screen_hold_near_reader"
        )
        requireView().findViewById<TextView>(R.id.card_action_description).text = localizedStrings?.get(
            "mobile_access_screen_mobile_access_screen_location_bluetooth_settings"
        )
    }

    /**
     * The two groups are always set to opposite visibility, so only one panel shows at a time.
     */
    private fun manageCardActionElementsVisibility(isCardActionViewsVisible: Boolean) {
        requireView().findViewById<Group>(R.id.generate_card_group).setVisible(isVisible = !isCardActionViewsVisible)
        requireView().findViewById<Group>(R.id.card_action_group).setVisible(isVisible = isCardActionViewsVisible)
    }
}
