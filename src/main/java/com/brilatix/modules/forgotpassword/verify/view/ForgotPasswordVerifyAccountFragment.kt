/*
 * Shows the forgot-password step where the user checks their email for a code, with a localized
 * title, description, Cancel text and a Next button. Tapping Next passes the email from the
 * fragment arguments to the presenter. The presenter then drives loading through showLoading and
 * hideLoading. The Dagger component is built on first use from the application component, which
 * needs the fragment attached to an activity whose application is an HqoApplication.
 */
package com.brilatix.modules.forgotpassword.verify.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.forgotpassword.verify.contract.ForgotPasswordVerifyAccountContract
import com.brilatix.modules.forgotpassword.verify.di.DaggerForgotPasswordVerifyAccountComponent
import com.brilatix.modules.forgotpassword.verify.di.ForgotPasswordVerifyAccountComponent
import com.brilatix.modules.forgotpassword.verify.presenter.ForgotPasswordVerifyAccountPresenter
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.utils.extensions.getRippleDrawable
import kotlinx.android.synthetic.main.fragment_sign_up_verify_account.*

class ForgotPasswordVerifyAccountFragment: BaseSignUpFragment<ForgotPasswordVerifyAccountPresenter, ForgotPasswordVerifyAccountContract.View>(),
    ForgotPasswordVerifyAccountContract.View {

    override val layoutId: Int = R.layout.fragment_sign_up_verify_account

    // Lazy, so the component is only built when injection first reads it. If the fragment is
    // detached or the application has another type, the cast throws.
    private val component: ForgotPasswordVerifyAccountComponent by lazy {
        DaggerForgotPasswordVerifyAccountComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    // Falls back to an empty string when the fragment was not created through newInstance, so the
    // presenter never receives null.
    private fun getEmail(): String = arguments?.getString(KEY_EMAIL) ?: ""

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        next.apply {
            // Replaces the layout's background with a ripple drawable tinted with primaryColor.
            background = requireContext().getRippleDrawable(primaryColor)
            setOnClickListener {
                presenter.handleNextClick(getEmail())
            }
        }

        // The false argument sets the step value from resources without animating the bar.
        progress_bar.setProgress(resources.getInteger(R.integer.forgot_password_step_1), false)
    }

    override fun applyFonts() {
        super.applyFonts()

        fontsProvider.headerFont.applyToViews(title)
        fontsProvider.bodyFont.applyToViews(description, next)
    }

    override fun applyColors() {
        super.applyColors()
        colorsProvider.defaultTextColor.setColorToViews(title, description)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind() = this

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    // setLocalization reads the map by these exact strings, so any new text needs its key added
    // here too.
    override fun getLocalizationKeys(): List<String> = listOf(
            "auth_Verify_account",
            "auth_We_sent_you_email",
            "auth_Check_email_four_digit_code",
            "auth_Next",
            "Cancel"
        )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        // A missing key leaves a view with null text. cancel is accessed without a safe call,
        // unlike the other three views.
        cancel.text = texts["Cancel"]

        title?.text = texts["auth_Verify_account"]

        // The description is built by inserting two localized sentences into one format string.
        description?.text = getString(R.string.verify_account_description, texts["auth_We_sent_you_email"],
            texts["auth_Check_email_four_digit_code"])

        next?.text = texts["auth_Next"]
    }

    companion object {
        private const val KEY_EMAIL = "email"

        /**
         * Keeps the email in the arguments bundle, which Android restores when it recreates the
         * fragment, so getEmail still works afterwards.
         */
        fun newInstance(email: String) =
            ForgotPasswordVerifyAccountFragment().apply {
                arguments = bundleOf(
                    KEY_EMAIL to email
                )
            }
    }
}
