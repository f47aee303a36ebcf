/*
 * Shows one shuttle stop: its name with the path name, its address, an open-in-maps button and its
 * scheduled times. newInstance packs the route, path and stop identifiers into the arguments, and
 * onViewCreated reads them back and asks StopPresenter to load the stop. setStop, showLoading and
 * hideLoading are the view callbacks that fill the screen and reveal it once loading ends.
 */
package com.brilatix.modules.shuttle.stop.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity
import com.brilatix.modules.shuttle.stop.adapter.StopTimeAdapter
import com.brilatix.modules.shuttle.stop.contract.StopContract
import com.brilatix.modules.shuttle.stop.di.DaggerStopComponent
import com.brilatix.modules.shuttle.stop.presenter.StopPresenter
import com.brilatix.utils.extensions.addDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_stop.view.*

class StopFragment: BaseToolbarFragment<StopPresenter, StopContract.View>(), StopContract.View {

    companion object {
        private const val PATH_ID = "path_id"
        private const val PATH_NAME = "path_name"
        private const val STOP_ID = "stop_id"

        fun newInstance(
            routeEntity: RouteEntity?,
            pathId: String?,
            pathName: String?,
            stopId: String?
        ) = StopFragment().apply {
            // The route is stored under the literal key route_entity and read back as a
            // Serializable by getRouteEntity, so RouteEntity must be storable that way and both
            // places must use the same key.
            val bundle = bundleOf(
                "route_entity" to routeEntity,
                PATH_ID to pathId,
                PATH_NAME to pathName,
                STOP_ID to stopId
            )
            arguments = bundle
        }
    }

    private val adapter by lazy {
        StopTimeAdapter(fontsProvider)
    }

    private val component by lazy {
        DaggerStopComponent
            .factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    private fun getRouteEntity(): RouteEntity? {
        return arguments?.getSerializableExtra(RouteEntity::class.java, "route_entity")
    }

    // Each of these getters returns null when there are no arguments or the key is absent.
    private fun getPathId(): String? {
        return arguments?.getString(PATH_ID)
    }

    private fun getPathName(): String? {
        return arguments?.getString(PATH_NAME)
    }

    private fun getStopId(): String? {
        return arguments?.getString(STOP_ID)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override val layoutId: Int = R.layout.fragment_stop

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override fun getViewForBind(): StopContract.View {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null identifiers are passed to the presenter unchanged; the route is read from the
        // arguments twice, once for its id and once for the title.
        presenter.loadStop(getRouteEntity()?.id, getPathId(), getStopId())
        requireView().title.text = getRouteEntity()?.name
    }

    override fun applyFonts() {
        val bodyBoldFont = fontsProvider.getBodyBoldFont()
        val viewsWithBodyBoldFont = arrayOf<TextView>(
            requireView().title
        )
        bodyBoldFont.applyToViews(*viewsWithBodyBoldFont)

        val headerFont = fontsProvider.getHeaderFont()
        val viewsWithHeaderFont = arrayOf<TextView>(
            requireView().name
        )
        headerFont.applyToViews(*viewsWithHeaderFont)

        val bodyFont = fontsProvider.getBodyFont()
        val viewsWithBodyFont = arrayOf<TextView>(
            requireView().address, requireView().open_in_maps
        )
        bodyFont.applyToViews(*viewsWithBodyFont)
    }

    override fun applyColors() {
        val defaultTextColorValue = colorsProvider.defaultTextColor
        val viewsWithDefaultTextColor = arrayOf<TextView>(
            requireView().name, requireView().address
        )
        defaultTextColorValue.setColorToViews(*viewsWithDefaultTextColor)
    }

    override fun setStop(stop: StopEntity?) {
        // The path name comes from the arguments, not from the loaded stop.
        requireView().name.text = getString(R.string.stop_name_format, stop?.name, getPathName())
        requireView().address.text = stop?.description
        // The listener captures this stop, so each setStop call replaces it with one for the
        // newest stop.
        requireView().open_in_maps.setOnClickListener {
            openMap(stop)
        }
        // The time list is replaced with the stop's customSchedule; a null stop submits null.
        requireView().recycler_view?.adapter = adapter.apply {
            submitList(stop?.customSchedule)
        }
        requireView().recycler_view.addDividerItemDecoration()
    }

    // Builds a geo URI from the coordinates, e.g. latitude 52.1 and longitude 4.3 give
    // geo:52.1,4.3, and opens it only in the Google Maps app.
    private fun openMap(stop: StopEntity?) {
        activity?.packageManager?.let {
            val uri = "geo:${stop?.latitude},${stop?.longitude}"
            val locationUri = Uri.parse(uri)
            val mapIntent = Intent(Intent.ACTION_VIEW, locationUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // resolveActivity returns null when no installed activity in that package handles the
            // intent, in which case the tap does nothing.
            if (mapIntent.resolveActivity(it) != null) {
                startActivity(mapIntent)
            }
        }
    }

    override fun showLoading() {
        // The content group is hidden while loading and shown again in hideLoading, so stale or
        // empty fields are not visible under the progress indicator.
        requireView().content_group.setVisible(false)
        showActivityProgress(true)
    }

    override fun hideLoading() {
        requireView().content_group.setVisible(true)
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> {
        return listOf("shuttle_screen_open_map")
    }

    override fun setLocalization(texts: Map<String, String>) {
        // A missing key yields null here, which clears the button text.
        requireView().open_in_maps.text = texts["shuttle_screen_open_map"]
    }

}
