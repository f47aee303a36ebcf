/*
 * Runs the building-selection step of sign-up. Its arguments bundle carries an email, an optional
 * building list and a guest flag. Once setLocalization has stored the localized texts, it picks
 * one of three paths from the bundle: a non-empty list fills the spinner, an empty list shows an
 * error with a disabled spinner, and no list asks the presenter to load buildings for the email's
 * domain. Picking a spinner entry sets selectedBuilding and enables Next. Next builds a
 * SignUpEntity from the email, that building and the guest flag and passes it to the presenter.
 */
package com.brilatix.modules.signup.building.view

import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.auth.SignupBuildingEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.modules.signup.building.adapter.BuildingsAdapter
import com.brilatix.modules.signup.building.contract.SelectBuildingContract
import com.brilatix.modules.signup.building.di.DaggerSelectBuildingComponent
import com.brilatix.modules.signup.building.di.SelectBuildingComponent
import com.brilatix.modules.signup.building.presenter.SelectBuildingPresenter
import com.brilatix.utils.OnItemSelectedListenerAdapter
import com.brilatix.utils.extensions.getCornerDrawable

class SelectBuildingFragment : BaseSignUpFragment<SelectBuildingPresenter, SelectBuildingContract.View>(),
    SelectBuildingContract.View {

    companion object {
        /**
         * Shown in step_info as the current step number, so the text reads like "Step 1 of 5".
         */
        private const val CURRENT_STEP = 1
        /**
         * These values are written into SignUpEntity.userType, both here and by SignUpActivity
         * when it skips this step.
         */
        const val USER_TYPE_TENANT = 1
        const val USER_TYPE_GUEST = 2

        /**
         * Stores the arguments under SignUpActivity's keys. The list is copied into an ArrayList
         * because putParcelableArrayList accepts only ArrayList.
         */
        fun newInstance(
            email: String,
            buildingsList: List<SignupBuildingEntity>,
            guest: Boolean
        ): SelectBuildingFragment {
            val fragment = SelectBuildingFragment()
            val args = Bundle().apply {
                putString(SignUpActivity.EMAIL, email)
                putParcelableArrayList(SignUpActivity.BUILDINGS, ArrayList(buildingsList))
                putBoolean(SignUpActivity.GUEST, guest)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null while the hint entry is selected, and Next is enabled only when this is non-null.
     */
    private var selectedBuilding: SignupBuildingEntity? = null
    override val layoutId: Int = R.layout.fragment_sign_up_select_building
    /**
     * Built lazily on the first injectDependencies call. The cast requires the fragment to be
     * attached to an activity whose application is HqoApplication.
     */
    private val component: SelectBuildingComponent by lazy {
        DaggerSelectBuildingComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }
    override fun getViewForBind(): SelectBuildingContract.View = this

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<TextView>(R.id.next)) {
            // A StateListDrawable uses the first state that matches. The disabled state is listed
            // first, so it shows the inactive color, and the enabled state shows primaryColor.
            background = StateListDrawable().apply {
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(
                        R.dimen.default_corners_radius,
                        ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)
                    )
                )
                addState(
                    intArrayOf(android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(R.dimen.default_corners_radius, primaryColor)
                )
            }
            setOnClickListener {
                // userType is USER_TYPE_GUEST only when the guest argument is true, and
                // USER_TYPE_TENANT when it is false or missing. email is null if the argument is
                // absent.
                val signUpEntity = SignUpEntity(
                    arguments?.getString(SignUpActivity.EMAIL),
                    buildingUuid = selectedBuilding?.uuid,
                    userType =
                    if (arguments?.getBoolean(SignUpActivity.GUEST) == true)
                        USER_TYPE_GUEST
                    else USER_TYPE_TENANT
                )
                presenter.handleNextClick(signUpEntity)
            }
        }
        // The support action is passed to the presenter, which can open an email app through
        // sendMailToSupport.
        requireView().findViewById<TextView>(R.id.dont_see_building)
            .setOnClickListener { presenter.handleSupportClick() }
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.titleFont.applyToViews(
            requireView().findViewById(R.id.title)
        )
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.step_info),
            requireView().findViewById(R.id.my_building),
            requireView().findViewById(R.id.next),
            requireView().findViewById(R.id.dont_see_building)
        )
    }

    override fun applyColors() {
        super.applyColors()
        val defaultTextColor = colorsProvider.defaultTextColor
        defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.step_info),
            requireView().findViewById(R.id.my_building),
            requireView().findViewById(R.id.dont_see_building))
    }

    override fun setBuildings(buildings: List<SignupBuildingEntity>) {
        // The hint takes index 0 and building names follow in list order, so spinner positions are
        // shifted by one. With buildings [A, B], the labels are [hint, A, B], and position 2 maps
        // to buildings[1] = B.
        val labels = arrayOf(
            localizedStrings?.get("building_selector_tap_building") ?: getString(R.string.buildings_spinner_hint)
        ).toMutableList()
        // A null name becomes an empty label rather than being dropped, which keeps label
        // positions aligned with the buildings list.
        labels.addAll(buildings.map { it.name ?: "" })
        val buildingsAdapter = BuildingsAdapter(requireContext(), android.R.layout.simple_spinner_item,
                labels, fontsProvider, colorsProvider)
        buildingsAdapter.setDropDownViewResource(R.layout.dropdown_item_country)
        with(requireView().findViewById<Spinner>(R.id.buildings_spinner)) {
            adapter = buildingsAdapter
            onItemSelectedListener = object : OnItemSelectedListenerAdapter {
                // Adds nothing to the default behaviour, so selectedBuilding keeps its last value.
                override fun onNothingSelected(parent: AdapterView<*>) {
                    super.onNothingSelected(parent)
                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Position 0 is the hint entry, buildings start at 1
                    selectedBuilding = if (position == 0) null else buildings[position - 1]
                    // Moving back to the hint disables Next again.
                    requireView().findViewById<TextView>(R.id.next).isEnabled = selectedBuilding != null
                }
            }
        }
    }

    override fun onBuildingsListEmpty() {
        // The error text was already filled with the domain in setLocalization. Only its
        // visibility changes here.
        requireView().findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        // The adapter holds only the hint, and the spinner is disabled, so no building can ever be
        // selected.
        val labels = arrayOf(
                localizedStrings?.get("building_selector_tap_building") ?: getString(R.string.buildings_spinner_hint)
        ).toMutableList()

        val buildingsAdapter = BuildingsAdapter(requireContext(), android.R.layout.simple_spinner_item,
                labels, fontsProvider, colorsProvider)
        buildingsAdapter.setDropDownViewResource(R.layout.dropdown_item_country)
        with(requireView().findViewById<Spinner>(R.id.buildings_spinner)) {
            adapter = buildingsAdapter
            isEnabled = false
        }
    }

    override fun sendMailToSupport(intent: Intent) {
        // The intent starts only if some installed app can handle it; otherwise the tap does
        // nothing. This avoids an ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showLoading() = showActivityProgress(true)
    override fun hideLoading() = showActivityProgress(false)

    /**
     * Every key read in setLocalization and in the hint lookup of setBuildings must appear here to
     * receive a translation.
     */
    override fun getLocalizationKeys(): List<String> = listOf("signup_Select_building", "signup_Step",
        "signup_of", "auth_Next", "signup_My_building", "building_selector_no_building", "Cancel",
        "building_selector_tap_building", "auth_email_not_registered_to_buildings")

    override fun setLocalization(texts: Map<String, String>) {
        // Stored before any spinner is built, because setBuildings and onBuildingsListEmpty read
        // the hint text from this map.
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.cancel).text = texts["Cancel"]
        requireView().findViewById<TextView>(R.id.title)?.text = texts["signup_Select_building"]
        requireView().findViewById<TextView>(R.id.step_info)?.text = "${texts["signup_Step"]} " +
                "$CURRENT_STEP ${texts["signup_of"]} 5"
        requireView().findViewById<TextView>(R.id.my_building)?.text = texts["signup_My_building"]
        requireView().findViewById<TextView>(R.id.next)?.text = texts["auth_Next"]
        requireView().findViewById<TextView>(R.id.dont_see_building)?.text =
                texts["building_selector_no_building"]

        // A list present in the arguments is used directly, and only a missing list triggers a
        // load through the presenter.
        val buildingList = arguments?.getParcelableArrayList<SignupBuildingEntity>(SignUpActivity.BUILDINGS)
        if (buildingList != null) {
            if (buildingList.isNotEmpty()) {
                setBuildings(buildingList)
            } else {
                onBuildingsListEmpty()
            }
        } else {
            val domain = arguments?.getString(SignUpActivity.EMAIL)?.substringAfter("@") ?: ""
            presenter.handleInitBuildings(domain)
        }
        // Runs on every path, so the error text is ready whenever onBuildingsListEmpty makes it
        // visible.
        arguments?.getString(SignUpActivity.EMAIL)?.let {
            val domain = it.substringAfter("@")
            requireView().findViewById<TextView>(R.id.error_text).text =
                    getEmailNotRegisteredToBuildingsText(texts, domain)
        }
    }

    /**
     * Returns null when the key is missing. Otherwise it replaces every "{domain}" placeholder, so
     * "No buildings for {domain}" becomes "No buildings for corp.com".
     */
    private fun getEmailNotRegisteredToBuildingsText(strings: Map<String, String>, domain: String): String? =
            strings["auth_email_not_registered_to_buildings"]
                    ?.replace("{domain}", domain)

    /**
     * The toolbar id comes from a different R class than the fragment's layout.
     */
    override val toolbarId: Int = com.pikefour.R.id.toolbar
}
