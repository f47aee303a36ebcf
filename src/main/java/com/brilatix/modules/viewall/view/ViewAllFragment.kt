/*
 * Shows every module of the building through ViewAllModuleV1Adapter and passes taps to the
 * presenter. The presenter calls back into the launch methods or the router. Injection builds the
 * component lazily, which also fills gecinaIconsProvider before the adapter is created.
 */
package com.brilatix.modules.viewall.view

import android.content.Intent
import android.net.Uri
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.adapter.BaseAdapter
import com.brilatix.core.services.GecinaIconsProvider
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.modules.viewall.adapter.ViewAllModuleV1Adapter
import com.brilatix.modules.viewall.contract.ViewAllModulesContract
import com.brilatix.modules.viewall.di.DaggerViewAllComponent
import com.brilatix.modules.viewall.presenter.ViewAllModulesPresenter
import kotlinx.android.synthetic.main.fragment_view_all.*
import javax.inject.Inject

/** All of the building's modules (the home screen's "see list"). */
class ViewAllFragment :
    BaseViewAllFragment<ViewAllModulesPresenter, ViewAllModulesContract.View, TraitEntity>(),
    ViewAllModulesContract.View {

    @Inject
    lateinit var gecinaIconsProvider: GecinaIconsProvider

    private val component by lazy {
        // Needs the fragment attached to an activity of an HqoApplication, since the cast fails
        // otherwise.
        DaggerViewAllComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): ViewAllModulesContract.View = this

    override fun getAdapter(isGecinaBuilding: Boolean): BaseAdapter<TraitEntity> =
        ViewAllModuleV1Adapter(
            { item, icon -> presenter.handleItemClick(item, mapOf(icon to icon.transitionName.orEmpty())) },
            fontsProvider, colorsProvider, gecinaIconsProvider, isGecinaBuilding
        )

    override fun getLocalizationKeys(): List<String> = listOf(TITLE_KEY)

    override fun setLocalization(texts: Map<String, String>) {
        // title is the synthetic view reference from fragment_view_all.
        title.text = texts[TITLE_KEY]
    }

    override fun launchIntentForPhone(number: String) {
        // The number is parsed as given, so it must already carry its scheme, such as
        // "tel:5550100".
        startIfResolved(Intent(Intent.ACTION_DIAL, Uri.parse(number)))
    }

    override fun launchIntentForSms(number: String) {
        // Adds the "smsto:" scheme itself, so "5550100" becomes "smsto:5550100".
        startIfResolved(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))
    }

    override fun launchIntentForEmail(email: String) {
        // "mailto:" has no address; the recipient travels in EXTRA_EMAIL as a one-element array.
        startIfResolved(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(email)))
    }

    private fun startIfResolved(intent: Intent) {
        // Starts the intent only when some app resolves it, so a missing handler just does
        // nothing. requireActivity throws when the fragment is detached.
        if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
    }

    private companion object {
        const val TITLE_KEY = "Home_Screen_See_list"
    }
}
