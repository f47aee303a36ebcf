/*
 * Shows the stops of one path of a shuttle route, where the route is read from the fragment
 * arguments under "route_entity" and each subclass supplies pathId and pathName. onViewCreated
 * asks the presenter to load the stops, and the presenter then calls back into
 * showLoading/hideLoading, setStops and setLocalization. setStops either reveals the empty-state
 * group or binds the stops adapter. The localized text map kept by setLocalization feeds the
 * adapter, the inactive-service labels and the no-connection dialog, and it stays null until that
 * callback runs.
 */
package com.brilatix.modules.shuttle.inboundoutbound.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity
import com.brilatix.modules.shuttle.inboundoutbound.adapter.StopsAdapter
import com.brilatix.modules.shuttle.inboundoutbound.contract.PathContract
import com.brilatix.modules.shuttle.inboundoutbound.di.DaggerPathComponent
import com.brilatix.modules.shuttle.inboundoutbound.di.PathComponent
import com.brilatix.modules.shuttle.inboundoutbound.presenter.PathPresenter

abstract class BasePathFragment : BaseFragment<PathPresenter, PathContract.View>(), PathContract.View {
    /**
     * Built on first use by injectDependencies; the cast assumes the fragment is attached and its
     * application is an HqoApplication.
     */
    private val component: PathComponent by lazy {
        DaggerPathComponent.factory()
                .create((activity?.application as HqoApplication).component, this)
    }

    private val adapter: StopsAdapter by lazy {
        // The adapter captures whatever map localizedStrings holds when it is first built, so a
        // later setLocalization does not reach it. Each stop click re-reads the route from the
        // arguments and forwards it with pathId, pathName and the clicked stop.
        StopsAdapter(localizedStrings, fontsProvider, colorsProvider) { presenter.handleStopClick(getRouteEntity(), pathId, pathName, it) }
    }

    abstract val pathId: String

    abstract val pathName: String

    private var localizedStrings: Map<String, String>? = null

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): PathContract.View = this

    override val layoutId: Int = R.layout.fragment_path

    /**
     * Deserialized from the arguments on every call; returns null when there are no arguments or
     * no "route_entity" entry.
     */
    protected fun getRouteEntity(): RouteEntity? = arguments?.getSerializableExtra(RouteEntity::class.java, "route_entity")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only when both the route and its id are non-null; otherwise nothing is
        // requested and the inflated layout stays as is.
        getRouteEntity()?.id?.let { presenter.loadStops(it, this.pathId) }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun setStops(stops: MutableList<StopEntity>) {
        // The empty-state group is only ever shown here and never hidden again, even if a later
        // call brings stops.
        if (stops.isEmpty()) {
            requireView().findViewById<Group>(R.id.empty_view_group).setVisible(true)
        } else {
            // The same lazily built adapter is reattached on every call, and submitList replaces
            // its contents.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter.apply {
                submitList(stops)
            }
        }
    }

    override fun applyFonts() {
        val bodyFont = fontsProvider.bodyFont
        bodyFont.applyToViews(
            requireView().findViewById(R.id.not_in_service),
            requireView().findViewById(R.id.not_in_service_description)
        )
    }

    override fun applyColors() {}

    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "notifications_page_pop_up_header_warning", "OK", "error_warning_no_connection", "shuttle_screen_min", "shuttle_screen_next_at",
            "shuttle_screen_not_active", "shuttle_screen_shuttle_inactive", "shuttle_screen_warning_text"
        )
    }

    override fun setLocalization(texts: MutableMap<String, String>) {
        localizedStrings = texts
        val notInService = requireView().findViewById<TextView>(R.id.not_in_service)
        notInService.text = texts["shuttle_screen_shuttle_inactive"]
        // The route name is placed before the warning text, for example "Blue Line " followed by
        // the warning. If the route is null, the string template renders "null".
        requireView().findViewById<TextView>(R.id.not_in_service_description).text = "${getRouteEntity()?.name} ${texts["shuttle_screen_warning_text"]}"
    }

    /**
     * Title, message and button text come from localizedStrings, so they are null if this runs
     * before setLocalization.
     */
    fun showDialogForNoConnection() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(localizedStrings?.get("OK")) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }
}
