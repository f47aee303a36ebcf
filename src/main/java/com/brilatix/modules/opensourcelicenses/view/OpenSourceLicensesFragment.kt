/*
 * Hosts the screen that lists open-source licenses in a RecyclerView under a collapsing toolbar.
 * Dependencies come from a component that is built lazily from the application-wide component,
 * with this fragment as the view. setModules, part of the view contract, hands entries to the
 * adapter, and setLocalization sets the toolbar title from the one key this screen requests. The
 * toolbar's navigation icon pops the parent fragment manager's back stack.
 */
package com.brilatix.modules.opensourcelicenses.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.entities.opensourcelicense.OpenSourceLicenseEntity
import com.brilatix.modules.opensourcelicenses.adapter.OpenSourceLicensesAdapter
import com.brilatix.modules.opensourcelicenses.contract.OpenSourceLicensesContract
import com.brilatix.modules.opensourcelicenses.di.DaggerOpenSourceLicensesComponent
import com.brilatix.modules.opensourcelicenses.di.OpenSourceLicensesComponent
import com.brilatix.modules.opensourcelicenses.presenter.OpenSourceLicensesPresenter

class OpenSourceLicensesFragment: BaseFragment<OpenSourceLicensesPresenter, OpenSourceLicensesContract.View>(),
    OpenSourceLicensesContract.View{

    companion object {
        fun getInstance() = OpenSourceLicensesFragment()
    }

    /**
     * Built on first use, which happens in onViewCreated; it needs fontsProvider and
     * colorsProvider to be available by then.
     */
    private val openSourceLicensesAdapter: OpenSourceLicensesAdapter by lazy { OpenSourceLicensesAdapter(fontsProvider, colorsProvider) }
    override val layoutId = R.layout.fragment_open_source_licenses


    /**
     * The cast requires the fragment to be attached and the application to be an HqoApplication;
     * otherwise building the component throws.
     */
    private val component: OpenSourceLicensesComponent by lazy {
        DaggerOpenSourceLicensesComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): OpenSourceLicensesContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys(): List<String> = listOf("Opensource_title_android")

    override fun setLocalization(texts: Map<String, String?>) {
        // Reads only the key listed in getLocalizationKeys and replaces the {appBrand} placeholder
        // with a fixed brand. A missing key assigns a null title, and a missing view skips the
        // assignment.
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = texts["Opensource_title_android"]
            ?.replace("{appBrand}", "ACME")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.enableBackButton(view.findViewById(R.id.toolbar))
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // Assigning the adapter here is what triggers its lazy creation.
        view.findViewById<RecyclerView>(R.id.open_source_licenses_list).adapter = openSourceLicensesAdapter
    }

    override fun applyFonts() {
        // Fonts apply to the collapsing toolbar, so requireView throws if this runs before the
        // view exists.
        fontsProvider
            .applyToCollapsingToolbar(
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
            )
    }

    override fun applyColors() {
        // Nothing to color on this screen
    }

    /**
     * Replaces the adapter's contents with the given entries through submitList.
     */
    override fun setModules(items: MutableList<OpenSourceLicenseEntity>) =
        openSourceLicensesAdapter.submitList(items)
}
