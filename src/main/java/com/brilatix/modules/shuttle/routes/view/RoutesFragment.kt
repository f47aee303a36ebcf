/*
 * Lists shuttle routes for a RoutesPresenter that drives it through RoutesContract.View. The
 * presenter pushes routes with setRoutes and toggles the progress indicator, and a tapped route
 * goes back to presenter.handleRouteClick. Localized texts arrive in setLocalization and are kept
 * in localizedStrings, which the route adapter, the no-connection dialog and the activity title
 * read. The adapter takes the map held when it is first built in setRoutes, so a later
 * setLocalization updates the field but not the adapter's reference.
 */
package com.brilatix.modules.shuttle.routes.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.routes.adapter.RoutesAdapter
import com.brilatix.modules.shuttle.routes.contract.RoutesContract
import com.brilatix.modules.shuttle.routes.di.DaggerRoutesComponent
import com.brilatix.modules.shuttle.routes.presenter.RoutesPresenter
import kotlinx.android.synthetic.main.fragment_amenities.view.*

class RoutesFragment: BaseFragment<RoutesPresenter, RoutesContract.View>(), RoutesContract.View {

    companion object {
        /**
         * With the default null the fragment gets no arguments bundle; nothing in this class reads
         * arguments.
         */
        fun newInstance(arguments: Bundle? = null) = RoutesFragment().apply { this.arguments = arguments }
    }

    // Null until setLocalization runs; every lookup uses a safe call, so missing texts come out as
    // null.
    private var localizedStrings: Map<String, String>? = null

    // Lazy so the providers are read on first use, after injectDependencies has filled them.
    private val adapter by lazy {
        RoutesAdapter(primaryColor, localizedStrings, fontsProvider, colorsProvider) { presenter.handleRouteClick(it) }
    }

    // Built on first use from the application-wide component; the fragment must be attached to an
    // activity whose application is an HqoApplication, or the cast throws.
    private val component by lazy {
        DaggerRoutesComponent
            .factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.apply {
            enableBackButton(requireView().toolbar)
        }
        // Back navigation finishes the host activity instead of popping a fragment back stack.
        requireView().toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    override fun applyFonts() {
        val bodyFont = fontsProvider.getBodyFont()
        val viewsWithBodyFont = arrayOf<TextView>(
            requireView().no_content_title, requireView().loading
        )
        bodyFont.applyToViews(*viewsWithBodyFont)

        val collapsingToolbar = requireView().collapsing
        fontsProvider.applyToCollapsingToolbar(collapsingToolbar)
    }

    override fun applyColors() {

    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override val layoutId: Int = R.layout.fragment_amenities

    override fun getViewForBind(): RoutesContract.View {
        return this
    }

    // A fresh LinearLayoutManager is set on every call, and the adapter is attached after the list
    // is submitted; routes, null included, are handed to the adapter as given.
    override fun setRoutes(routes: List<RouteEntity>?) {
        requireView().recycler_view.layoutManager = LinearLayoutManager(requireContext())
        adapter.submitList(routes)
        requireView().recycler_view.adapter = adapter
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    private fun showDialogForNoConnection() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(localizedStrings?.get("OK")) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "notifications_page_pop_up_header_warning",
            "OK",
            "error_warning_no_connection",
            "shuttle_screen_animated_text",
            "shuttle_screen_shuttle_active"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        this.localizedStrings = texts
        (requireActivity() as? AppCompatActivity)?.apply {
            title = this@RoutesFragment.localizedStrings?.get("shuttle_screen_animated_text")
        }
    }

}
