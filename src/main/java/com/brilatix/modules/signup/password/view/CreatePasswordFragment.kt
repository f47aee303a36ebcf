/*
 * Third sign-up screen. It reads the SignUpEntity passed in its arguments and lets the user type a
 * password. On Next it writes the password into that entity and hands the entity to the presenter.
 * The Next button is styled by its enabled state and is enabled only while the input holds
 * non-blank text. Localized texts arrive through setLocalization, which also keeps them for the
 * terms link's title, and the presenter's later sendBrazeIdentify callback passes the auth result
 * on to goToNextScreen.
 */
package com.brilatix.modules.signup.password.view

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.signup.SignUpAuthEntity
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.modules.signup.base.SIGNUP_TOTAL_STEP
import com.brilatix.modules.signup.base.SIGN_UP_ENTITY
import com.brilatix.modules.signup.password.contract.CreatePasswordContract
import com.brilatix.modules.signup.password.di.CreatePasswordComponent
import com.brilatix.modules.signup.password.di.DaggerCreatePasswordComponent
import com.brilatix.modules.signup.password.presenter.CreatePasswordPresenter
import com.brilatix.utils.DialogUtils
import com.brilatix.utils.TextWatcherAdapter
import com.brilatix.utils.extensions.getCornerDrawable

/**
 * Sign-up step 3: the password of the new account; Next registers it.
 */
class CreatePasswordFragment : BaseSignUpFragment<CreatePasswordPresenter, CreatePasswordContract.View>(),
    CreatePasswordContract.View {

    override val layoutId: Int = R.layout.fragment_sign_up_create_password

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    /**
     * Built on first use from injectDependencies. The fragment must be attached at that point,
     * because a null activity, or an application that isn't HqoApplication, fails the cast.
     */
    private val component: CreatePasswordComponent by lazy {
        DaggerCreatePasswordComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    /**
     * Read back from the arguments on every access. It is null when newInstance wasn't used or the
     * value isn't a SignUpEntity, and then Next does nothing.
     */
    private val signUpEntity: SignUpEntity?
        get() = arguments?.getSerializable(SIGN_UP_ENTITY) as? SignUpEntity

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CreatePasswordContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordInput = view.findViewById<EditText>(R.id.password_input)
        with(view.findViewById<TextView>(R.id.next)) {
            // A disabled button matches the first state added and shows the inactive color; an
            // enabled one matches the second and shows primaryColor.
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
                // The password is read at click time and is not trimmed, so leading and trailing
                // spaces are kept.
                signUpEntity?.let {
                    it.password = passwordInput.text.toString()
                    presenter.handleNextClick(it)
                }
            }
        }
        passwordInput.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable) {
                // Until the first edit the button keeps whatever enabled state the layout gave it.
                // A text of only spaces counts as blank and disables it.
                view.findViewById<TextView>(R.id.next).isEnabled = s.isNotBlank()
            }
        })
        view.findViewById<TextView>(R.id.terms).setOnClickListener {
            // The title comes from localizedStrings, which is null until setLocalization has run.
            presenter.handleUrlClick(getString(R.string.terms_conditions_url), localizedStrings?.get("signup_Terms_of_service"))
        }
    }

    override fun applyFonts() {
        super.applyFonts()
        // Valid only while the view exists, since requireView throws otherwise.
        fontsProvider.headerFont.applyToViews(requireView().findViewById<TextView>(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.step_info),
            requireView().findViewById(R.id.password),
            requireView().findViewById(R.id.password_input),
            requireView().findViewById(R.id.terms),
            requireView().findViewById(R.id.next)
        )
    }

    override fun applyColors() {
        super.applyColors()
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.step_info),
            requireView().findViewById(R.id.password)
        )
        requireView().findViewById<TextView>(R.id.terms).setTextColor(primaryColor)
    }

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * Both terms keys are requested, so setLocalization can show either one without a second
     * fetch.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
        "signup_Create_password",
        "signup_Step",
        "signup_of",
        "login_Password",
        "auth_tap_to_type_password",
        "signup_Terms_of_service",
        "signup_Ivanhoe_terms_of_service",
        "auth_Next",
        "Cancel"
    )

    /**
     * Pairs the keys with the entity's building uuid, which is null when there is no entity.
     */
    override fun getLocalizationKeys(isPike4: Boolean): Pair<List<String>, String?> =
        Pair(getLocalizationKeys(), signUpEntity?.buildingUuid)

    /**
     * Without the building flag, the standard terms text is shown.
     */
    override fun setLocalization(texts: Map<String, String>) = setLocalization(texts, false)

    override fun setLocalization(texts: Map<String, String>, isIvanhoeBuilding: Boolean) {
        // Kept for the terms click, which reads its title from here.
        localizedStrings = texts
        with(requireView()) {
            findViewById<TextView>(R.id.cancel).text = texts["Cancel"]
            findViewById<TextView>(R.id.title).text = texts["signup_Create_password"]
            // Builds the step key, 3, the of key and SIGNUP_TOTAL_STEP. A key missing from texts
            // shows up as the word null in this string, while the other setters simply get null.
            findViewById<TextView>(R.id.step_info).text =
                "${texts["signup_Step"]} $CURRENT_STEP ${texts["signup_of"]} $SIGNUP_TOTAL_STEP"
            findViewById<TextView>(R.id.password).text = texts["login_Password"]
            findViewById<EditText>(R.id.password_input).hint = texts["auth_tap_to_type_password"]
            findViewById<TextView>(R.id.terms).text =
                texts[if (isIvanhoeBuilding) "signup_Ivanhoe_terms_of_service" else "signup_Terms_of_service"]
            findViewById<TextView>(R.id.next).text = texts["auth_Next"]
        }
    }

    override fun sendBrazeIdentify(signUpAuthEntity: SignUpAuthEntity) {
        // Forwards the auth result to the presenter's goToNextScreen.
        presenter.goToNextScreen(signUpAuthEntity)
    }

    override fun showError() {
        DialogUtils.showCommonErrorDialog(requireContext())
    }

    companion object {
        private const val CURRENT_STEP = 3

        fun newInstance(signUpEntity: SignUpEntity) = CreatePasswordFragment().apply {
            // Stores the entity under SIGN_UP_ENTITY, the key signUpEntity reads it back from.
            arguments = bundleOf(SIGN_UP_ENTITY to signUpEntity)
        }
    }
}
