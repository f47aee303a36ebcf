/*
 * Shows the current- and new-password fields with a next button; a click hands both texts to the
 * presenter. The presenter answers through showError, the progress calls and setLocalization. The
 * Dagger component is built lazily on injection and provides the presenter and router for this
 * fragment.
 */
package com.brilatix.modules.updatepassword.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.modules.updatepassword.contract.UpdatePasswordContract
import com.brilatix.modules.updatepassword.di.DaggerUpdatePasswordComponent
import com.brilatix.modules.updatepassword.di.UpdatePasswordComponent
import com.brilatix.modules.updatepassword.presenter.UpdatePasswordPresenter

/** The update-password screen that settings and profile open: the current password and the new one. */
class UpdatePasswordFragment : BaseToolbarFragment<UpdatePasswordPresenter, UpdatePasswordContract.View>(),
    UpdatePasswordContract.View {

    /**
     * The toolbar id is taken from the com.pikefour R class, not this app's R.
     */
    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override val layoutId: Int = R.layout.fragment_update_password

    /**
     * Built on first use. It needs the fragment attached to an activity whose application is an
     * HqoApplication, otherwise the cast fails.
     */
    private val component: UpdatePasswordComponent by lazy {
        DaggerUpdatePasswordComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): UpdatePasswordContract.View = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click hides the previous error before sending. The texts go untrimmed, exactly as
        // typed.
        view.findViewById<TextView>(R.id.next).setOnClickListener {
            view.findViewById<TextView>(R.id.error).setVisible(false)
            presenter.handleUpdateClick(
                view.findViewById<EditText>(R.id.password_input).text.toString(),
                view.findViewById<EditText>(R.id.new_password_input).text.toString()
            )
        }
    }

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(requireView().findViewById(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById(R.id.password_input),
            requireView().findViewById(R.id.new_password_input),
            requireView().findViewById(R.id.next)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(requireView().findViewById(R.id.title))
    }

    override fun showError() {
        // Stays visible until the next click hides it.
        requireView().findViewById<TextView>(R.id.error).setVisible(true)
    }

    override fun showLoading() {
        // Loading is shown with the activity's progress indicator, not a view of this screen.
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * Each key matches a lookup in setLocalization.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
        "password_Update_Password",
        "password_Current_password",
        "password_New_password",
        "password_Wrong_current_password",
        "auth_Next"
    )

    /**
     * A key missing from the map yields null, which leaves that text or hint empty.
     */
    override fun setLocalization(texts: Map<String, String>) {
        with(requireView()) {
            findViewById<TextView>(R.id.title).text = texts["password_Update_Password"]
            findViewById<EditText>(R.id.password_input).hint = texts["password_Current_password"]
            findViewById<EditText>(R.id.new_password_input).hint = texts["password_New_password"]
            findViewById<TextView>(R.id.error).text = texts["password_Wrong_current_password"]
            findViewById<TextView>(R.id.next).text = texts["auth_Next"]
        }
    }

    companion object {
        fun newInstance() = UpdatePasswordFragment()
    }
}
