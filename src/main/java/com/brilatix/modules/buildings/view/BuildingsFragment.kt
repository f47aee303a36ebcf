/*
 * Shows the user's buildings and lets them pick a default one. The presenter pushes data in
 * through setBuildings, setDefaultBuilding and setLocalization; the adapter's row-click callback
 * opens a confirmation dialog. Confirming calls presenter.selectBuilding. The success dialog's OK
 * button calls loadDefaultBuildingConfig. loadThemeImages then fetches the header image with Glide
 * and hands the result to presenter.openSplash. Dialog texts come from localizedStrings, so they
 * stay null until setLocalization has run.
 */
package com.brilatix.modules.buildings.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToDialog
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.runNotEmpty
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.modules.buildings.adapter.BuildingsAdapter
import com.brilatix.modules.buildings.contract.BuildingsContract
import com.brilatix.modules.buildings.di.BuildingsComponent
import com.brilatix.modules.buildings.di.DaggerBuildingsComponent
import com.brilatix.modules.buildings.presenter.BuildingsPresenter
import com.brilatix.utils.extensions.addDividerItemDecoration

open class BuildingsFragment : BaseToolbarFragment<BuildingsPresenter, BuildingsContract.View>(), BuildingsContract.View {

    /**
     * Built on first access from the application's component and this fragment, so it needs an
     * attached activity whose application is an HqoApplication; otherwise the cast throws.
     */
    private val component: BuildingsComponent by lazy {
        DaggerBuildingsComponent.factory().create(
            (activity?.application as HqoApplication).component,
            this
        )
    }
    /**
     * Created lazily so that fontsProvider and colorsProvider are already injected when the
     * adapter is first used in onViewCreated. Each row click passes the building's uuid and name
     * to the confirmation dialog.
     */
    private val buildingsAdapter: BuildingsAdapter by lazy {
        BuildingsAdapter(fontsProvider, colorsProvider) { buildingUuid, buildingName ->
            showUpdateDefaultBuildingDialog(buildingUuid, buildingName)
        }
    }
    /**
     * Set by setLocalization; until then every lookup below yields null, leaving dialog titles and
     * buttons without text.
     */
    private var localizedStrings: Map<String, String>? = null

    override val layoutId: Int = R.layout.fragment_buildings

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list gets the shared adapter plus a divider between rows.
        requireView().findViewById<RecyclerView>(R.id.buildings_list).apply {
            adapter = buildingsAdapter
            addDividerItemDecoration()
        }
    }

    override fun applyFonts() {
        fontsProvider.getBodyBoldFont().applyToViews(
            requireView().findViewById<TextView>(R.id.title)
        )
        fontsProvider.getBodyRegularFont().applyToViews(
            requireView().findViewById<TextView>(R.id.previous_screen_name),
            requireView().findViewById<TextView>(R.id.sub_title)
        )
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(
            requireView().findViewById<TextView>(R.id.title), requireView().findViewById<TextView>(R.id.previous_screen_name)
        )
        // The back icon takes the same color as the title and the previous-screen label.
        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    override fun getViewForBind(): BuildingsContract.View {
        return this
    }

    override fun setBuildings(buildings: List<BuildingEntity>) {
        buildingsAdapter.submitList(buildings)
    }

    /**
     * Only the uuid is passed on, and the adapter uses it to mark the matching row.
     */
    override fun setDefaultBuilding(building: BuildingEntity) {
        buildingsAdapter.setDefaultBuilding(building.uuid)
    }

    /**
     * Runs after the presenter reports a changed default building. Only the OK button calls
     * loadDefaultBuildingConfig with the same uuid. Since AlertDialog is cancelable by default,
     * closing it with back skips that call.
     */
    override fun onDefaultBuildingIdUpdated(buildingUuid: String) {
        AlertDialog.Builder(requireContext()).setTitle(localizedStrings?.get("Success"))
            .setMessage(localizedStrings?.get("profile_successfully_update"))
            .setNeutralButton(localizedStrings?.get("OK")) { dialog, _ ->
                dialog.dismiss()
                presenter.loadDefaultBuildingConfig(buildingUuid)
            }.show()
    }

    override fun loadThemeImages(themeEntity: ThemeEntity?) {
        // Every branch below ends in openSplash, with the header bitmap when it loads and null
        // otherwise; the second argument is always null.
        showLoading()
        if (themeEntity != null) {
            val theme = themeEntity
            val context: Context = requireContext()

            // Without a header image the splash is opened without bitmaps
            (theme.homeHeaderImageUrl?.runNotEmpty { url ->
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            presenter.openSplash(resource, null)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            presenter.openSplash(null, null)
                        }

                        // Left empty, so a cleared request triggers no presenter call.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } ?: run {
                presenter.openSplash(null, null)
            })
        } else {
            presenter.openSplash(null, null)
        }
    }

    /**
     * Reached from the adapter's row-click callback. The presenter is told only on Confirm; Cancel
     * just dismisses. With name "Tower A" the message is the localized prefix, a space, then
     * "Tower A".
     */
    internal fun showUpdateDefaultBuildingDialog(buildingUuid: String, buildingName: String) {
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("auth_Are_you_sure"))
            .setMessage(localizedStrings?.get("profile_set_building_to") + " " + buildingName)
            .setPositiveButton(localizedStrings?.get("Confirm")) { dialog, _ ->
                dialog.dismiss()
                presenter.selectBuilding(buildingUuid)
            }
            .setNegativeButton(localizedStrings?.get("auth_Cancel")) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        // The font is applied to the created dialog before it is shown.
        fontsProvider.getBodyFont().applyToDialog(alertDialog)
        alertDialog.show()
    }

    internal fun showDialogForNoConnection() {
        // A warning dialog with a single OK button that only dismisses it; it can also be closed
        // with back or an outside tap.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("notifications_page_pop_up_header_warning"))
            .setMessage(localizedStrings?.get("error_warning_no_connection"))
            .setPositiveButton(localizedStrings?.get("OK")) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()
        fontsProvider.getBodyFont().applyToDialog(alertDialog)
        alertDialog.show()
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * Every key read from localizedStrings or in setLocalization must be listed here, or its
     * lookup returns null.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "profile_primary_building",
            "notifications_page_pop_up_header_warning",
            "auth_Are_you_sure",
            "profile_set_building_to",
            "auth_Cancel",
            "Confirm",
            "OK",
            "Success",
            "profile_successfully_update",
            "Profile",
            "error_warning_no_connection"
        )
    }

    /**
     * Stores the map for later dialogs and fills the title and back label at once. This needs the
     * view to exist, because requireView throws otherwise.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.title)?.text = texts["profile_primary_building"]
        requireView().findViewById<TextView>(R.id.previous_screen_name)?.text = texts["Profile"]
    }

    companion object {
        /**
         * Returns a new instance each time, with no arguments attached.
         */
        fun getInstance(): BuildingsFragment {
            return BuildingsFragment()
        }
    }
}
