/*
 * Shows the password-recovery step where the user enters a code sent to an email address, which
 * newInstance passes in through the fragment arguments. setLocalization receives the localized
 * texts and keeps them in localizedStrings, and showResendModal reads them later for its dialog.
 * setListeners links the code view's filled state to the Next button and sends Next and resend
 * taps to the presenter, together with the email. The presenter replies through the contract's
 * view methods: loading, a generic error, and the result dialog for a resend.
 */
package com.brilatix.modules.forgotpassword.entercode.view

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.applyToDialog
import com.brilatix.modules.forgotpassword.entercode.contract.ForgotPasswordEnterCodeContract
import com.brilatix.modules.forgotpassword.entercode.di.DaggerForgotPasswordEnterCodeComponent
import com.brilatix.modules.forgotpassword.entercode.di.ForgotPasswordEnterCodeComponent
import com.brilatix.modules.forgotpassword.entercode.presenter.ForgotPasswordEnterCodePresenter
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.utils.DialogUtils
import com.brilatix.utils.extensions.getCornerDrawable

import kotlinx.android.synthetic.main.fragment_forgot_password_enter_code.*

class ForgotPasswordEnterCodeFragment : BaseSignUpFragment<ForgotPasswordEnterCodePresenter, ForgotPasswordEnterCodeContract.View>(),
    ForgotPasswordEnterCodeContract.View {

    override val layoutId = R.layout.fragment_forgot_password_enter_code

    // Built lazily on first use, so the fragment must already be attached to an activity whose
    // application is HqoApplication; otherwise the cast throws.
    private val component: ForgotPasswordEnterCodeComponent by lazy {
        DaggerForgotPasswordEnterCodeComponent.factory().create((activity?.application as HqoApplication).component, this@ForgotPasswordEnterCodeFragment)
    }

    // The first access to component here creates it, then injects this fragment's fields.
    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): ForgotPasswordEnterCodeContract.View {
        return this
    }

    // Read from the arguments on every access; a missing "email" entry gives an empty string
    // instead of null.
    private val email: String
        get() = arguments?.getString("email").orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.headerFont.applyToViews(title)
        fontsProvider.bodyFont.applyToViews(
            step_info,
            description,
            next,
            do_not_get_code
        )
    }

    override fun applyColors() {
        super.applyColors()
        colorsProvider.defaultTextColor.setColorToViews(title, step_info, description)
    }

    // Loading is shown by the host activity's progress indicator, not by a view in this layout.
    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "auth_Enter_code",
            "signup_Step",
            "signup_of",
            "auth_Enter_the_four_digit_code",
            "auth_Codes_expire_after_24_hours",
            "auth_Next",
            "auth_not_get_code",
            "Success",
            "auth_Check_email_four_digit_code",
            "OK",
            "Oops",
            "mobile_access_screen_went_wrong",
            "auth_try_later",
            "Cancel"
        )
    }

    override fun setLocalization(texts: MutableMap<String, String>) {
        localizedStrings = texts
        cancel.text = texts["Cancel"]
        title?.text = texts["auth_Enter_code"]
        // Builds the step label from two localized words and the constants, e.g. "Step" and "of"
        // give "Step 1 of 2".
        step_info?.text = texts["signup_Step"] + " " + CURRENT_STEP + " " +
                texts["signup_of"] + " " + TOTAL_STEPS
        description?.text = texts["auth_Enter_the_four_digit_code"] + ". " +
                texts["auth_Codes_expire_after_24_hours"]
        next?.text = texts["auth_Next"]
        do_not_get_code?.text = texts["auth_not_get_code"]
    }

    private fun setListeners() {
        // Next stays enabled only while the code view reports that every position is filled.
        code_view.setCodeFilledListener { filled ->
            next.isEnabled = filled
        }
        // Both states use the same corner radius, so a change in enabled state changes only the
        // color: the inactive color when disabled, primaryColor when enabled.
        next.background = StateListDrawable().apply {
            this.addState(
                intArrayOf(-android.R.attr.state_enabled),
                requireContext().getCornerDrawable(
                    R.dimen.default_corners_radius,
                    ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)
                )
            )
            this.addState(
                intArrayOf(android.R.attr.state_enabled),
                requireContext().getCornerDrawable(
                    R.dimen.default_corners_radius,
                    primaryColor
                )
            )
        }
        next.setOnClickListener {
            // The entered text is sent as an Int, so leading zeros are lost: "0427" reaches the
            // presenter as 427.
            presenter.handleNextClick(email, Integer.parseInt(code_view.code))
        }
        do_not_get_code.setOnClickListener {
            // The link is disabled until showResendModal enables it again, so a second request
            // cannot start while one is pending.
            do_not_get_code.isEnabled = false
            presenter.handleDidNotGetCodeClick(email)
        }
    }

    override fun showError() {
        DialogUtils.showCommonErrorDialog(requireContext())
    }

    override fun showResendModal(success: Boolean) {
        do_not_get_code.isEnabled = true
        // Success and failure each pick their own title, icon and message; on failure, two
        // localized phrases are formatted into the auth_resend_error_message string resource.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(if (success) localizedStrings?.get("Success") else localizedStrings?.get("Oops"))
            .setIcon(if (success) R.drawable.ic_card_action_done_mark else R.drawable.ic_close_error)
            .setMessage(
                if (success) localizedStrings?.get("auth_Check_email_four_digit_code")
                else getString(
                    R.string.auth_resend_error_message,
                    localizedStrings?.get("mobile_access_screen_went_wrong"),
                    localizedStrings?.get("auth_try_later")
                )
            )
            .setPositiveButton(localizedStrings?.get("OK")) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()

        // The body font is applied to the built dialog before it is shown.
        fontsProvider.bodyFont.applyToDialog(alertDialog)
        alertDialog.show()
    }

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    companion object {
        private const val CURRENT_STEP = 1
        /**
         * Public, unlike CURRENT_STEP, so code outside this class can read the total step count.
         */
        const val TOTAL_STEPS = 2

        fun newInstance(email: String): ForgotPasswordEnterCodeFragment {
            val fragment = ForgotPasswordEnterCodeFragment()
            // Stored under the same "email" key that the email property reads.
            fragment.arguments = bundleOf("email" to email)
            return fragment
        }
    }

}
