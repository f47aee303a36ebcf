/*
 * Builds the last sign-up screen: a title, a description and a go button whose taps go to the
 * presenter's handleGoClick. The Dagger component is created lazily from the application's
 * component and this fragment, and injectDependencies passes the fragment to it. The applyFonts,
 * applyColors and setLocalization overrides all look up the same title, description and go views
 * by id, so those ids must exist in the layout. Loading state is forwarded to
 * showActivityProgress.
 */
package com.brilatix.modules.signup.congrats.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.modules.signup.congrats.contract.CongratsContract
import com.brilatix.modules.signup.congrats.di.CongratsComponent
import com.brilatix.modules.signup.congrats.di.DaggerCongratsComponent
import com.brilatix.modules.signup.congrats.presenter.CongratsPresenter
import com.brilatix.utils.extensions.getRippleDrawable

class CongratsFragment: BaseSignUpFragment<CongratsPresenter, CongratsContract.View>(), CongratsContract.View {

    override val layoutId: Int
        get() = R.layout.fragment_sign_up_congrats
    override fun getViewForBind(): CongratsContract.View = this

    /**
     * Built on first access. The cast throws if the fragment has no activity or if its application
     * is not an HqoApplication, so the component must not be touched before the fragment is
     * attached.
     */
    private val component: CongratsComponent by lazy {
        DaggerCongratsComponent.factory()
            .create(
                (activity?.application as HqoApplication).component,
                this
            )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    companion object {
        fun newInstance() = CongratsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated. The ripple background is tinted with primaryColor,
        // and taps on the button go to the presenter.
        requireView().findViewById<TextView>(R.id.go).run {
            background = requireContext().getRippleDrawable(primaryColor)
            setOnClickListener { presenter.handleGoClick() }
        }
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.headerFont.applyToViews(requireView().findViewById<TextView>(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.description),
            requireView().findViewById(R.id.go))
    }

    override fun applyColors() {
        super.applyColors()
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.description)
        )
    }

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * setLocalization reads these same keys, so any new text needs its key added here as well. A
     * key missing from the returned map leaves that view's text null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "signup_congratulations",
            "auth_account_was_created_successfully",
            "auth_lets_go",
            "Cancel"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.cancel).text = texts["Cancel"]
        requireView().findViewById<TextView>(R.id.title)?.text = texts["signup_congratulations"]
        requireView().findViewById<TextView>(R.id.description)?.text = texts["auth_account_was_created_successfully"]
        requireView().findViewById<TextView>(R.id.go)?.text = texts["auth_lets_go"]
    }

    override val toolbarId: Int = com.pikefour.R.id.toolbar
}
