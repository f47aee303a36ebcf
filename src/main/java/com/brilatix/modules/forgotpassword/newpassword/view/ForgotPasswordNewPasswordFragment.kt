/*
 * Shows the last forgot-password step on the sign-up create-password layout. The user types a new
 * password, and Next hands it to the presenter together with the email and code stored in the
 * fragment's arguments. Injection runs through a component built lazily from the application's
 * component, with this fragment bound for the router. After every edit, Next is enabled only while
 * the input holds non-blank text. The texts are filled once the presenter delivers the localized
 * strings for the listed keys.
 */
package com.brilatix.modules.forgotpassword.newpassword.view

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
import com.brilatix.modules.forgotpassword.entercode.view.ForgotPasswordEnterCodeFragment
import com.brilatix.modules.forgotpassword.newpassword.contract.ForgotPasswordNewPasswordContract
import com.brilatix.modules.forgotpassword.newpassword.di.DaggerForgotPasswordNewPasswordComponent
import com.brilatix.modules.forgotpassword.newpassword.di.ForgotPasswordNewPasswordComponent
import com.brilatix.modules.forgotpassword.newpassword.presenter.ForgotPasswordNewPasswordPresenter
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.utils.DialogUtils
import com.brilatix.utils.TextWatcherAdapter
import com.brilatix.utils.extensions.getCornerDrawable

/**
 * Last forgot-password step: the new password for the email whose code was accepted.
 */
class ForgotPasswordNewPasswordFragment :
    BaseSignUpFragment<ForgotPasswordNewPasswordPresenter, ForgotPasswordNewPasswordContract.View>(),
    ForgotPasswordNewPasswordContract.View {

    /**
     * Reuses the sign-up layout, so views belonging to sign-up (such as the terms view) must be
     * hidden here.
     */
    override val layoutId: Int = R.layout.fragment_sign_up_create_password

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    /**
     * Built on first use, which needs the fragment attached: with no activity, or an application
     * that is not HqoApplication, the cast throws.
     */
    private val component: ForgotPasswordNewPasswordComponent by lazy {
        DaggerForgotPasswordNewPasswordComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): ForgotPasswordNewPasswordContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared sign-up layout carries a terms view that this screen hides.
        view.findViewById<TextView>(R.id.terms).visibility = View.GONE
        val passwordInput = view.findViewById<EditText>(R.id.password_input)
        with(view.findViewById<TextView>(R.id.next)) {
            // Picks the background from the enabled state: the inactive sign-in color when
            // disabled, the primary color when enabled, both with the default corner radius.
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
                // Email and code are read from the arguments at click time, so missing values
                // become an empty email and code 0. The password is sent exactly as typed, with no
                // trimming.
                presenter.handleNextClick(
                    arguments?.getString(KEY_EMAIL).orEmpty(),
                    arguments?.getInt(KEY_CODE) ?: 0,
                    passwordInput.text.toString()
                )
            }
        }
        passwordInput.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable) {
                // Checked after every edit: "  " disables Next and "a" enables it.
                view.findViewById<TextView>(R.id.next).isEnabled = s.isNotBlank()
            }
        })
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.headerFont.applyToViews(requireView().findViewById<TextView>(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.step_info),
            requireView().findViewById(R.id.password),
            requireView().findViewById(R.id.password_input),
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
    }

    /**
     * Loading is shown on the host activity's progress indicator, not inside this fragment.
     */
    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun showError() {
        DialogUtils.showCommonErrorDialog(requireContext())
    }

    /**
     * Each key read in setLocalization is listed here. A key absent from the returned map leaves
     * its view with null text.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
        "signup_Create_password",
        "signup_Step",
        "signup_of",
        "login_Password",
        "auth_tap_to_type_password",
        "auth_Next",
        "Cancel"
    )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        with(requireView()) {
            findViewById<TextView>(R.id.cancel).text = texts["Cancel"]
            findViewById<TextView>(R.id.title).text = texts["signup_Create_password"]
            // Built from two localized words and two numbers, e.g. "Step", 2, "of" and the
            // enter-code screen's TOTAL_STEPS. A missing word is printed as "null" by the string
            // template.
            findViewById<TextView>(R.id.step_info).text =
                "${texts["signup_Step"]} $CURRENT_STEP ${texts["signup_of"]} ${ForgotPasswordEnterCodeFragment.TOTAL_STEPS}"
            findViewById<TextView>(R.id.password).text = texts["login_Password"]
            findViewById<EditText>(R.id.password_input).hint = texts["auth_tap_to_type_password"]
            findViewById<TextView>(R.id.next).text = texts["auth_Next"]
        }
    }

    companion object {
        private const val CURRENT_STEP = 2
        private const val KEY_EMAIL = "email"
        private const val KEY_CODE = "code"

        /**
         * The only way the email and code reach this screen; the click handler reads them back
         * under the same keys.
         */
        fun newInstance(email: String, code: Int) = ForgotPasswordNewPasswordFragment().apply {
            arguments = bundleOf(KEY_EMAIL to email, KEY_CODE to code)
        }
    }
}
