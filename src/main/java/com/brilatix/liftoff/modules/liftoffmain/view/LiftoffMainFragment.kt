/*
 * Fragment acting as the screen's view. It builds its Dagger component from the application
 * context and receives localized texts from the presenter. It then shows a non-cancelable alert
 * dialog built from those texts, whose only button navigates back. The texts must arrive through
 * setLocalization before the dialog is built, or its title, message and button label are null.
 */
package com.brilatix.liftoff.modules.liftoffmain.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.brilatix.liftoff.R
import com.brilatix.liftoff.modules.liftoffmain.contract.LiftoffMainContract
import com.brilatix.liftoff.modules.liftoffmain.di.LiftoffMainComponent
import com.brilatix.liftoff.modules.liftoffmain.di.LiftoffMainComponentProvider
import com.brilatix.liftoff.modules.liftoffmain.presenter.LiftoffMainPresenter

import com.brilatix.core.modules.view.fragments.BaseFragment

class LiftoffMainFragment :
        BaseFragment<LiftoffMainPresenter, LiftoffMainContract.View>(),
        LiftoffMainContract.View {

    /**
     * Lazy, so the cast and the component build happen only on first injection. The cast throws if
     * the application does not implement LiftoffMainComponentProvider.
     */
    private val component: LiftoffMainComponent by lazy {
        (requireActivity().applicationContext as LiftoffMainComponentProvider).provideLiftoffMainComponent(this)
    }

    private var localizedStrings: Map<String, String>? = null

    companion object {
        fun newInstance(): LiftoffMainFragment {
            return LiftoffMainFragment()
        }
    }

    override val layoutId: Int = R.layout.fragment_liftoff_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun getViewForBind(): LiftoffMainContract.View {
        return this
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * These keys must match the ones read in showDialogUsingMockSdk; a key missing from the
     * returned map leaves that dialog text null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf("mobile_access_oops_dialog_title", "ProxyController_not_set_up_message", "constants_Go_Back")
    }

    override fun setLocalization(texts: Map<String, String>) {
        this.localizedStrings = texts
    }

    override fun applyColors() {

    }

    override fun applyFonts() {

    }

    override fun showDialogUsingMockSdk() {
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("mobile_access_oops_dialog_title"))
            .setIcon(R.drawable.ic_attention_grey)
            .setMessage(localizedStrings?.get("ProxyController_not_set_up_message"))
            .setPositiveButton(localizedStrings?.get("constants_Go_Back")) { dialogInterface, _ ->
                dialogInterface.dismiss()

                // Back navigation is delegated to the activity. If the fragment is detached, only
                // the dialog is dismissed.
                activity?.onBackPressed()
            }
            .setCancelable(false)
            .show()

        // Tinting happens after show, because the dialog's icon and button views exist only then.
        // Both lookups are null-safe in case either view is absent.
        alertDialog.findViewById<ImageView>(android.R.id.icon)?.setColorFilter(PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(primaryColor)
    }

    override fun injectDependencies() {
        component.inject(this)
    }
}
