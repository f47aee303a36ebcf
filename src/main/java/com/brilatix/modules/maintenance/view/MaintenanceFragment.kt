/*
 * Shows the maintenance screen, with a collapsing toolbar titled with the building name, a
 * localized title and description, and a list of trait modules. The presenter drives it through
 * the contract's view methods. setLocalization must run before setModules, because the empty-list
 * description is read from the stored map. The list adapter is created lazily and attached in
 * onViewCreated. Every view property looks up the inflated view on each read, so these properties
 * can only be used while the view exists.
 */
package com.brilatix.modules.maintenance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.modules.maintenance.adapter.MaintenanceModuleAdapter
import com.brilatix.modules.maintenance.contract.MaintenanceContract
import com.brilatix.modules.maintenance.di.DaggerMaintenanceComponent
import com.brilatix.modules.maintenance.di.MaintenanceComponent
import com.brilatix.modules.maintenance.presenter.MaintenancePresenter

class MaintenanceFragment :
  BaseFragment<MaintenancePresenter, MaintenanceContract.View>(),
  MaintenanceContract.View {
  /**
   * Stored by setLocalization so that setModules can pick the empty-state text later; it stays
   * null until localization arrives.
   */
  private var localizedStrings: Map<String, String>? = null
  private val traitsAdapter: MaintenanceModuleAdapter by lazy { createTraitsAdapter(lifecycleObserver = this) }
  /**
   * Built on first use from the application-level component; the cast throws if the fragment has
   * no activity or the application is not an HqoApplication.
   */
  private val component: MaintenanceComponent by lazy {
    DaggerMaintenanceComponent
      .factory()
      .create(
        (activity?.application as HqoApplication).component,
        this,
      )
  }

  override val layoutId: Int = R.layout.fragment_maintenance

  override val subscribeToBackPressedDispatcher = false

  override fun injectDependencies() {
    component.inject(this)
  }

  override fun getViewForBind() = this

  companion object {
    fun newInstance() = MaintenanceFragment()
  }

  override fun showLoading() {
    description?.visibility = View.GONE
    topModulesList?.visibility = View.GONE
    showActivityProgress(true)
  }

  override fun hideLoading() {
    description?.visibility = View.VISIBLE
    topModulesList?.visibility = View.VISIBLE
    showActivityProgress(false)
  }

  override fun getLocalizationKeys() = listOf(
    "Outage_Page_title",
    "Outage_Page_description",
    "Outage_Page_vornado_description",
    "Outage_Page_proxy_description",
    "Outage_Page_Outage_Page_empty_description",
  )

  override fun setLocalization(texts: Map<String, String>) {
    localizedStrings = texts

    title?.text = texts["Outage_Page_title"]
    description?.text = texts["Outage_Page_description"]
  }

  override fun onResume() {
    super.onResume()
    setDarkSystemBar(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return super.onCreateView(inflater, container, savedInstanceState).also {
      // Any later read of the arguments in this fragment finds an empty bundle.
      arguments?.clear()
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // This has to happen before the adapter is attached, because RecyclerView rejects a stable-id
    // change once the adapter has observers.
    traitsAdapter.setHasStableIds(true)
    topModulesList!!.adapter = traitsAdapter
    setToolbarMargins()
  }

  override fun applyFonts() {
    fontsProvider.getHeaderFont().applyToViews(title!!)
    fontsProvider.getBodyFont().applyToViews(description!!)
    fontsProvider.applyToCollapsingToolbar(collapsingToolbar)
  }

  override fun applyColors() {
    colorsProvider.getDefaultTextColor().setColorToViews(title!!)
  }

  override fun setBuildingData(buildingEntity: BuildingEntity) {
    toolbar?.apply {
      title = buildingEntity.name ?: requireContext().getString(R.string.app_name)
    }
  }

  override fun setModules(
    items: List<TraitEntity>?,
    isVornado: Boolean,
  ) {
    // For a null or empty list, the description is replaced with the Vornado text or the generic
    // empty text; a non-empty list keeps the description set by setLocalization.
    if (items.isNullOrEmpty()) {
      val stringId = if (isVornado) "Outage_Page_vornado_description" else "Outage_Page_Outage_Page_empty_description"
      description!!.text = localizedStrings?.get(stringId)
    }
    traitsAdapter.submitList(items)
  }

  private fun setToolbarMargins() {
    toolbar!!.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
      // The status bar height is added to the margin from the layout, so a 0 margin with a 24 px
      // status bar becomes 24 px and the toolbar sits below the status bar.
      topMargin += requireContext().getStatusBarHeight()
    }
  }

  /**
   * requireView throws if this is read before the view is created or after it is destroyed.
   */
  private val toolbar: Toolbar?
    get() = requireView().findViewById(R.id.toolbar)

  private val description: TextView?
    get() = requireView().findViewById(R.id.description)

  private val title: TextView?
    get() = requireView().findViewById(R.id.title)

  private val collapsingToolbar: CollapsingToolbarLayout
    get() = requireView().findViewById(R.id.collapsing)

  private val topModulesList: RecyclerView?
    get() = requireView().findViewById(R.id.top_modules_list)
}
