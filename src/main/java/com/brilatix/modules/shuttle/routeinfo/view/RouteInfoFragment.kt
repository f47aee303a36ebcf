/*
 * Shows one shuttle route's name and description, read from a serialized RouteEntity in the
 * fragment arguments. The Dagger component is built lazily from the application's component and
 * injected through injectDependencies. onViewCreated sets up a toolbar with a close icon and then
 * asks the presenter to load the route by id. setRoute, showLoading, hideLoading and
 * setLocalization are the contract methods that fill the screen.
 */
package com.brilatix.modules.shuttle.routeinfo.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.routeinfo.contract.RouteInfoContract
import com.brilatix.modules.shuttle.routeinfo.di.DaggerRouteInfoComponent
import com.brilatix.modules.shuttle.routeinfo.di.RouteInfoComponent
import com.brilatix.modules.shuttle.routeinfo.presenter.RouteInfoPresenter

class RouteInfoFragment : BaseToolbarFragment<RouteInfoPresenter, RouteInfoContract.View>(), RouteInfoContract.View {

    companion object {
        /**
         * The bundle is stored as given. routeEntity looks for a serialized RouteEntity under
         * "route_entity", so a null bundle or a missing key ends up as loadRoute(null).
         */
        fun newInstance(arguments: Bundle? = null): RouteInfoFragment {
            return RouteInfoFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * This is built on first access. It casts the application to HqoApplication, so a detached
     * fragment or a different Application class throws here.
     */
    private val component: RouteInfoComponent by lazy {
        DaggerRouteInfoComponent.factory().create(
            (activity?.application as HqoApplication).component,
            this
        )
    }

    /**
     * This is read again from the arguments on every access rather than cached, and it yields null
     * when the entry is absent.
     */
    private val routeEntity: RouteEntity?
        get() = arguments?.getSerializableExtra(
            RouteEntity::class.java,
            "route_entity"
        )

    override val toolbarId = com.pikefour.R.id.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.apply activity@{
            requireView().findViewById<Toolbar>(R.id.toolbar).apply {
                this@activity.enableBackButton(this)
                // onBackPressed resolves to the activity, so tapping the navigation icon closes
                // the screen as a normal back press does.
                setNavigationOnClickListener { onBackPressed() }
            }
            // Swaps the home indicator for a close icon. Nothing happens when no support action
            // bar is set.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black)
        }

        // Only the id is passed, and a null id reaches the presenter unchanged.
        presenter.loadRoute(routeEntity?.id)
    }

    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(requireView().findViewById<TextView>(R.id.name))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.more_information),
            requireView().findViewById<TextView>(R.id.description)
        )
    }

    override fun applyColors() {
        requireView().apply {
            colorsProvider.defaultTextColor.setColorToViews(
                findViewById<TextView>(R.id.name),
                findViewById<TextView>(R.id.more_information),
                findViewById<TextView>(R.id.description)
            )
        }
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): RouteInfoContract.View = this

    override val layoutId = R.layout.fragment_route_info

    /**
     * Only name and description are filled here. The more_information label comes from
     * setLocalization.
     */
    override fun setRoute(routeEntity: RouteEntity) {
        requireView().findViewById<TextView>(R.id.name).text = routeEntity.name
        requireView().findViewById<TextView>(R.id.description).text = routeEntity.description
    }

    /**
     * Hides the whole content group while the activity-level progress indicator shows. hideLoading
     * reverses both steps.
     */
    override fun showLoading() {
        requireView().findViewById<Group>(R.id.content_group).setVisible(false)
        showActivityProgress(true)
    }

    override fun hideLoading() {
        requireView().findViewById<Group>(R.id.content_group).setVisible(true)
        showActivityProgress(false)
    }

    /**
     * This key must match the lookup in setLocalization. A missing translation sets the label text
     * to null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf("shuttle_screen_more_information")
    }

    override fun setLocalization(texts: Map<String, String>) {
        requireView().findViewById<TextView>(R.id.more_information).text = texts["shuttle_screen_more_information"]
    }
}
