/*
 * Fragment for the verify-account step of sign-up: it builds its Dagger component from the
 * application's component, wires the next button to the presenter, applies fonts and colors, and
 * fills its texts from a localized map. The keys from getLocalizationKeys are the ones
 * setLocalization reads. Loading is shown through the activity's progress indicator.
 */
package com.brilatix.modules.signup.verify.view

import android.os.Bundle
import android.view.View

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.modules.signup.verify.contract.VerifyAccountContract
import com.brilatix.modules.signup.verify.di.DaggerVerifyAccountComponent
import com.brilatix.modules.signup.verify.presenter.VerifyAccountPresenter
import com.brilatix.utils.extensions.getRippleDrawable

import kotlinx.android.synthetic.main.fragment_sign_up_verify_account.*

class VerifyAccountFragment : BaseSignUpFragment<VerifyAccountPresenter, VerifyAccountContract.View>(), VerifyAccountContract.View {

    companion object {
        fun newInstance() = VerifyAccountFragment()
    }

    override val layoutId = R.layout.fragment_sign_up_verify_account

    // Lazy, so it must first be read while attached; a null activity makes the cast to
    // HqoApplication throw.
    private val component by lazy {
        DaggerVerifyAccountComponent.factory()
                .create(
                        (activity?.application as HqoApplication).component,
                        this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(next) {
            // The ripple background takes the primary color from the base fragment.
            background = requireContext().getRippleDrawable(primaryColor)
            setOnClickListener {
                presenter.handleNextClick()
            }
        }
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.headerFont.applyToViews(title)
        fontsProvider.bodyFont.applyToViews(description, next)
    }

    override fun applyColors() {
        super.applyColors()
        val color = colorsProvider.getDefaultTextColor()
        color.setColorToViews(title, description)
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

    // Any key added here must also be read in setLocalization to appear on screen.
    override fun getLocalizationKeys() = listOf("auth_Verify_account",
            "auth_We_sent_you_email",
            "auth_Check_email_four_digit_code",
            "auth_Next",
            "Cancel")

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        // A key missing from the map sets the text to null.
        cancel.text = texts["Cancel"]
        title?.text = texts["auth_Verify_account"]
        // Both localized parts are inserted into a resource format string; a missing one is
        // formatted as the text "null".
        description?.text = getString(R.string.verify_account_description,
                texts["auth_We_sent_you_email"],
                texts["auth_Check_email_four_digit_code"])
        next?.text = texts["auth_Next"]
    }

    // The toolbar id comes from another package's R class.
    override val toolbarId = com.pikefour.R.id.toolbar

}
