/*
 * Shows a full-screen blocker that asks the user to update the app and links out to the store. The
 * fragment keeps no screen state of its own and only renders what the presenter pushes. That is
 * first the localized description, then whitelabel data for the logo and the market button. Back
 * presses finish the host activity instead of leaving the screen.
 */
package com.brilatix.modules.updateblocker.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.loadImage
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.updateblocker.UpdateBlockerWhitelabelEntity
import com.brilatix.modules.updateblocker.contract.UpdateBlockerContract
import com.brilatix.modules.updateblocker.di.DaggerUpdateBlockerComponent
import com.brilatix.modules.updateblocker.di.UpdateBlockerComponent
import com.brilatix.modules.updateblocker.presenter.UpdateBlockerPresenter
import kotlinx.android.synthetic.main.fragment_update_blocker.*

class UpdateBlockerFragment : BaseFragment<UpdateBlockerPresenter, UpdateBlockerContract.View>(),
        UpdateBlockerContract.View {

    // Created lazily on first injection, because it reads the application-level component through
    // the attached activity.
    private val component: UpdateBlockerComponent by lazy {
        DaggerUpdateBlockerComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Empties the argument bundle once the view is built, so later recreations of this
        // fragment see no arguments.
        arguments?.clear()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the view's lifecycle, so back closes the whole activity instead
        // of leaving the blocker screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                })
    }

    override fun applyFonts() {
        val typeface = fontsProvider.bodyFont
        typeface.applyToViews(
                update_description
        )
    }

    override fun applyColors() {
        // not implemented
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun getViewForBind(): UpdateBlockerContract.View = this

    override fun showLoading() {
        // text_button stays hidden while the activity's progress indicator shows, and hideLoading
        // restores it.
        text_button?.setVisible(false)
        showActivityProgress(true)
    }

    override fun hideLoading() {
        text_button?.setVisible(true)
        showActivityProgress(false)
    }

    // This single key must match the key that setLocalization reads back.
    override fun getLocalizationKeys(): List<String> = listOf("White_Label_Blocker_android")

    override fun setLocalization(texts: Map<String, String>) {
        // Replaces the {commonAppName} placeholder with the app_name string, so "Update
        // {commonAppName}" becomes "Update " followed by that name. A missing key sets the text to
        // null.
        update_description?.text = texts["White_Label_Blocker_android"]
                ?.replace("{commonAppName}", requireContext().getString(R.string.app_name))
    }

    override fun setData(whitelabelEntity: UpdateBlockerWhitelabelEntity?) {
        // With an icon URL, the logo loads remotely with rounded corners and a progress
        // placeholder. A null entity or URL falls back to the launcher icon.
        whitelabelEntity?.iconUrl?.let { iconUrl ->
            logo?.loadImage(
                    iconUrl,
                    requireContext().resources.getDimension(R.dimen.image_corners_radius).toInt(),
                    R.drawable.loading_image_progress_medium
            )
        } ?: logo?.setImageResource(R.mipmap.ic_launcher)

        // The listener captures this entity, so a null entity or URL still reaches the router, as
        // null.
        market_button?.setOnClickListener {
            presenter.handleMarketLink(whitelabelEntity?.androidUrl)
        }
    }

    override val layoutId: Int = R.layout.fragment_update_blocker

    companion object {
        fun newInstance(): UpdateBlockerFragment = UpdateBlockerFragment()
    }
}
